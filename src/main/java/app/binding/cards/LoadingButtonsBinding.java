/*
 * Declares a layout with a primary button, a secondary button, a progress indicator and a loading
 * flag, plus getters for the stored values. A subclass implements the abstract setters and applies
 * the values to the views. The getters only return what was last stored. The constructor keeps the
 * two buttons and the indicator, but not the title view.
 */
package app.binding.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class LoadingButtonsBinding extends ViewDataBinding {
  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final CircularProgressIndicator progressIndicator;

  /**
   * Boxed, so getLoading returns null until a value is stored.
   */
  protected Boolean loading;

  protected View.OnClickListener primaryClickListener;

  protected View.OnClickListener secondaryClickListener;

  public LoadingButtonsBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final MaterialButton primaryButton,
      final MaterialButton secondaryButton, final CircularProgressIndicator progressIndicator,
      final TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressIndicator = progressIndicator;
  }

  public Boolean getLoading() {
    return loading;
  }

  public View.OnClickListener getPrimaryClickListener() {
    return primaryClickListener;
  }

  public View.OnClickListener getSecondaryClickListener() {
    return secondaryClickListener;
  }

  /**
   * Inflates the layout resource through the default component; the return type fixes the binding
   * type as LoadingButtonsBinding.
   */
  public static LoadingButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.bradanix.home.R.layout.layout_stop_emergency_sharing_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implementations store the flag and update the views; callers should use this rather than
   * assign the field.
   */
  public abstract void setLoading(Boolean loading);

  public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

  public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);

  public static final int DEFAULT_INDEX;

  static {
    DEFAULT_INDEX = 0;
  }
}
