package app.binding.cards;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Declares a loading flag and two click listeners for two buttons and a progress indicator. The
 * title view passed in is not stored.
 */
public abstract class LoadingButtonsBinding extends ViewDataBinding {
  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final CircularProgressIndicator progressIndicator;

  /**
   * Boxed, so it can be null when no value has been set.
   */
  public Boolean loading;

  public View.OnClickListener primaryClickListener;

  public View.OnClickListener secondaryClickListener;

  public LoadingButtonsBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final MaterialButton primaryButton,
      final MaterialButton secondaryButton, final CircularProgressIndicator progressIndicator,
      final TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressIndicator = progressIndicator;
  }

  public abstract void setLoading(Boolean loading);

  public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

  public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);

  public static final int DEFAULT_INDEX;

  static {
    DEFAULT_INDEX = 0;
  }
}
