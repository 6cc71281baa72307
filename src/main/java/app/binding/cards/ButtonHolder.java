package app.binding.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Groups a layout root with its MaterialButton. Only these two references are kept.
 */
public final class ButtonHolder {
    public final ConstraintLayout rootLayout;
    public final MaterialButton button;

    public ButtonHolder(ConstraintLayout rootLayout, MaterialButton button, ImageView firstImageView, View divider, ImageView secondImageView, TextView titleText, TextView captionText) {
        this.rootLayout = rootLayout;
        this.button = button;
    }
}
