/*
 * Declares the views and bindable values of the layout_danger_confirm_dialog layout: a message
 * TextView and two MaterialButtons, secondary and primary. The five public value fields hold the
 * last value each setter received, and a subclass's setters both store that value and schedule the
 * views to update. The static inflate and bind methods resolve the concrete binding through
 * ViewDataBinding with the default binding component.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonPairBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public final TextView message;

  public final MaterialButton secondaryButton;

  public final MaterialButton primaryButton;

  /**
   * Written by setMessageText in the subclass; reading it gives the last value set, which may not
   * be on screen yet while a rebind is still pending.
   */
  public CharSequence messageText;

  public CharSequence secondaryButtonText;

  public CharSequence primaryButtonText;

  public View.OnClickListener secondaryClickListener;

  public View.OnClickListener primaryClickListener;

  public ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, MaterialButton secondaryButton, MaterialButton primaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
  }

  /**
   * Setters may be called in any order and any number of times before the views update; only the
   * last value of each is applied on the next pass.
   */
  public abstract void setMessageText(CharSequence messageText);

  public abstract void setSecondaryButtonText(CharSequence secondaryButtonText);

  public abstract void setPrimaryButtonText(CharSequence primaryButtonText);

  public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);

  public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

  /**
   * Passing attachToRoot true adds the inflated tree to root; the one-argument overload below
   * passes a null root and false, giving a detached tree the caller must attach.
   */
  public static ButtonPairBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ButtonPairBinding>inflateInternal(inflater, com.bradanix.presentation.R.layout.layout_danger_confirm_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ButtonPairBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonPairBinding bind(View view) {
    return (ButtonPairBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.presentation.R.layout.layout_danger_confirm_dialog);
  }
}
