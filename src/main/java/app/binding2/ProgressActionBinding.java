/*
 * Declares the views and bindable values of the layout_confirm_bottom_sheet_dialog layout: two
 * MaterialButtons, a CircularProgressIndicator and two TextViews. Seven public value fields hold
 * the last value each setter received, and a subclass's setters store the value and schedule the
 * views to update. The static inflate and bind methods go through ViewDataBinding with the default
 * binding component.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressActionBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public final MaterialButton button;

  public final CircularProgressIndicator progressIndicator;

  public final MaterialButton actionButton;

  public final TextView messageView;

  public final TextView titleView;

  /**
   * Boxed, so it can be null; the subclass unboxes a null loading value to false when it applies
   * it.
   */
  public Boolean loading;

  public CharSequence messageText;

  public CharSequence buttonText;

  public View.OnClickListener buttonClickListener;

  public View.OnClickListener actionClickListener;

  public CharSequence actionText;

  /**
   * The subclass writes this value into titleView.
   */
  public CharSequence secondaryText;

  public ProgressActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, CircularProgressIndicator progressIndicator,
      MaterialButton actionButton, TextView messageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.progressIndicator = progressIndicator;
    this.actionButton = actionButton;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  /**
   * Setters may be called in any order and any number of times before the views update; only the
   * last value of each reaches the views on the next pass.
   */
  public abstract void setLoading(Boolean loading);

  public abstract void setMessageText(CharSequence messageText);

  public abstract void setButtonText(CharSequence buttonText);

  public abstract void setButtonClickListener(View.OnClickListener buttonClickListener);

  public abstract void setActionClickListener(View.OnClickListener actionClickListener);

  public abstract void setActionText(CharSequence actionText);

  public abstract void setSecondaryText(CharSequence secondaryText);

  /**
   * With attachToRoot true the tree is added to root; the one-argument overload passes a null root
   * and returns a detached tree.
   */
  public static ProgressActionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ProgressActionBinding>inflateInternal(inflater, com.bradanix.presentation.R.layout.layout_confirm_bottom_sheet_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ProgressActionBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProgressActionBinding bind(View view) {
    return (ProgressActionBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.presentation.R.layout.layout_confirm_bottom_sheet_dialog);
  }
}
