package app.contacts.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain holder for a share row's root and title, with no binding logic or dirty state.
 */
public final class ShareItemBindings {

    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public ShareItemBindings(ConstraintLayout rootLayout, TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
