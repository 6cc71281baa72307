/*
 * Holds direct references to one selected-contact row's name text, photo and remove icon so
 * callers avoid repeated lookups; inflate() builds the row and fills the holder.
 */
package app.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bradanix.contacts.R;

public final class InviteRowViews {
    public final ImageView avatarView;
    public final ImageView badgeView;
    public final ConstraintLayout root;
    public final TextView titleView;

    public InviteRowViews(ConstraintLayout root, TextView titleView, ImageView avatarView, Guideline startGuideline, ImageView badgeView, Guideline endGuideline) {
        this.root = root;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
    }

    /**
     * The holder over a new selected-contact row (layout_selected_contacts_list_item), its views
     * found by id.
     */
    public static InviteRowViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_selected_contacts_list_item, parent, attachToParent);
        // findViewById returns null for an id the layout lacks, which leaves that field null
        // instead of failing here; the root cast requires the layout's root to be a
        // ConstraintLayout.
        return new InviteRowViews((ConstraintLayout) view, view.findViewById(R.id.contact_name_text_view),
                view.findViewById(R.id.contact_photo_image_view), null, view.findViewById(R.id.remove_image_view), null);
    }
}
