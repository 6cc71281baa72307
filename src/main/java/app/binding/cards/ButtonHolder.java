/*
 * Plain holder for the invite dialog layout, built without data binding. inflate creates the tree,
 * and bind looks each view up by id once and keeps the root and the invite button.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonHolder {
    public final ConstraintLayout rootLayout;
    public final MaterialButton button;

    public ButtonHolder(ConstraintLayout rootLayout, MaterialButton button, ImageView firstImageView, View divider, ImageView secondImageView, TextView titleText, TextView captionText) {
        this.rootLayout = rootLayout;
        this.button = button;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ButtonHolder inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent supplies layout params. Adding happens
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(com.bradanix.home.R.layout.layout_invite_guardians_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonHolder bind(View rootView) {
        // The root must be a ConstraintLayout or the cast throws; findViewById gives null for an
        // id absent from the tree.
        return new ButtonHolder((ConstraintLayout) rootView,
                rootView.findViewById(com.bradanix.home.R.id.invite_button),
                rootView.findViewById(com.bradanix.home.R.id.first_image_view),
                rootView.findViewById(com.bradanix.home.R.id.divider),
                rootView.findViewById(com.bradanix.home.R.id.second_image_view),
                rootView.findViewById(com.bradanix.home.R.id.title_text),
                rootView.findViewById(com.bradanix.home.R.id.caption_text));
    }
}
