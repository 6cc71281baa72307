/*
 * Holds direct references to the views of one contact list row, without data binding. inflate
 * inflates the row layout and looks each view up by id, and getRoot returns the ConstraintLayout
 * that is the row's top view.
 */
package app.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bradanix.contacts.R;

public final class ContactItemBindings {

    public final ImageView iconImage;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView titleText;

    /**
     * Only stores the given views and does no lookup, so any field is null if the caller passes
     * null for it.
     */
    public ContactItemBindings(ConstraintLayout rootLayout, ImageView iconImage, TextView titleText, ImageView leadingIcon, ImageView trailingIcon, TextView subtitleText, TextView captionText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    public View getRoot() {
        return rootLayout;
    }

    /**
     * The holder over a new contact row (layout_contacts_list_item), its views found by id.
     */
    public static ContactItemBindings inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast below needs the layout's top element to be a ConstraintLayout, and findViewById
        // returns null for an id absent from the layout. Ids map in argument order, so
        // contact_selected_image_view becomes leadingIcon and check_image_view becomes
        // trailingIcon.
        View view = inflater.inflate(R.layout.layout_contacts_list_item, parent, attachToParent);
        return new ContactItemBindings((ConstraintLayout) view, view.findViewById(R.id.contact_photo_image_view),
                view.findViewById(R.id.contact_name_text_view), view.findViewById(R.id.contact_selected_image_view),
                view.findViewById(R.id.check_image_view), view.findViewById(R.id.phone_label_text_view),
                view.findViewById(R.id.phone_number_text_view));
    }
}
