/*
 * Declares the data-binding contract for a dialog layout that has a primary and a secondary
 * Material button, a circular progress indicator and a subtitle text view. The concrete binding,
 * ButtonsWithSubtitleBinding, maps the views, hands them to this constructor and implements the
 * five abstract setters. Each of those setters records a value and schedules a rebind. The static
 * inflate and bind helpers go through ViewDataBinding with the default DataBindingComponent, which
 * creates the concrete binding registered for the layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ButtonsBinding extends ViewDataBinding {
    /**
     * Variable values written by the subclass setters and read back in its executeBindings; each
     * is null until its setter has run.
     */
    public CharSequence mPrimaryText;
    public Boolean mEnabled;
    public CharSequence mSubtitle;
    public View.OnClickListener mPrimaryClickListener;
    public View.OnClickListener mSecondaryClickListener;
    public final static int DEFAULT_VALUE = 0;
    public final MaterialButton primaryButton;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialButton secondaryButton;
    public final TextView subtitleView;

    /**
     * subTitleTextView is accepted but not kept; only primaryButton, progressIndicator,
     * secondaryButton and subtitleView are stored in the final fields.
     */
    public ButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton primaryButton, CircularProgressIndicator progressIndicator, MaterialButton secondaryButton, TextView subTitleTextView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.progressIndicator = progressIndicator;
        this.secondaryButton = secondaryButton;
        this.subtitleView = subtitleView;
    }

    public abstract void setPrimaryText(CharSequence primaryText);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

    public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);

    public static ButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ButtonsBinding>inflateInternal(inflater, com.bradanix.list.R.layout.layout_confirm_remove_guardians_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ButtonsBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent view group.
        return inflate(inflater, null, false);
    }

    public static ButtonsBinding bind(View view) {
        return (ButtonsBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.layout_confirm_remove_guardians_dialog);
    }
}
