package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes only the visibility variable; the divider view passed in is not kept.
 */
public abstract class DividerBinding extends ViewDataBinding {
  public Boolean visible;

  public DividerBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final View divider) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVisible(Boolean visible);
}
