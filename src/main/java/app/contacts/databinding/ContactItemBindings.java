package app.contacts.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain holder for a contact row. The constructor order is root, icon, title, leading, trailing,
 * subtitle, caption, not field order, and callers must match it.
 */
public final class ContactItemBindings {

    public final ImageView iconImage;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView titleText;

    public ContactItemBindings(ConstraintLayout rootLayout, ImageView iconImage, TextView titleText, ImageView leadingIcon, ImageView trailingIcon, TextView subtitleText, TextView captionText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }
}
