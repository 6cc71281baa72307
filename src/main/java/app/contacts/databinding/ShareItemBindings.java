/*
 * Holds a section header's ConstraintLayout root and its title text, without data binding. inflate
 * creates the header and finds the title by id, and getRoot returns the root.
 */
package app.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bradanix.contacts.R;

public final class ShareItemBindings {

    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public ShareItemBindings(ConstraintLayout rootLayout, TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public View getRoot() {
        return rootLayout;
    }

    /**
     * The holder over a new section header (layout_contacts_list_header), its title found by id.
     */
    public static ShareItemBindings inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_contacts_list_header, parent, attachToParent);
        // The cast needs the layout's top view to be a ConstraintLayout, and a missing
        // title_text_view id leaves titleText null.
        return new ShareItemBindings((ConstraintLayout) view, view.findViewById(R.id.title_text_view));
    }
}
