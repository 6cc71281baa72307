package app.ui.auth;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Plain view holder without data binding: the views are passed in once and kept as final fields,
 * with no variables or rebinding.
 */
public final class ActionButtonsBinding {
    public final ConstraintLayout rootView;
    
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final AppCompatTextView primaryLabel;
    public final AppCompatTextView secondaryLabel;
    
    public ActionButtonsBinding(ConstraintLayout rootView,
            MaterialButton primaryButton,
            MaterialButton secondaryButton,
            AppCompatTextView primaryLabel,
            AppCompatTextView secondaryLabel,
            AppCompatTextView subtitleTextView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }
}
