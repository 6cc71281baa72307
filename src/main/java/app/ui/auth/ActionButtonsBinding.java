/*
 * Keeps direct references to the buttons and labels of one inflated dialog layout, so callers
 * reach them without repeated lookups. inflate builds the view tree and passes its root to bind,
 * which looks up each child by id and wraps the results in one holder whose fields never change.
 */
package app.ui.auth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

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

    public static ActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches afterwards, so the value handed to bind is
        // always the inflated layout itself and not the parent. A null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(com.bradanix.auth.R.layout.dialog_number_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionButtonsBinding bind(View rootView) {
        // The root is cast to ConstraintLayout, so any other kind of root throws
        // ClassCastException. An id missing from the layout gives null for that field, not an
        // error.
        return new ActionButtonsBinding((ConstraintLayout) rootView,
            rootView.findViewById(com.bradanix.auth.R.id.primary_button),
            rootView.findViewById(com.bradanix.auth.R.id.secondary_button),
            rootView.findViewById(com.bradanix.auth.R.id.primary_label),
            rootView.findViewById(com.bradanix.auth.R.id.secondary_label),
            rootView.findViewById(com.bradanix.auth.R.id.subtitle_text_view));
    }
}
