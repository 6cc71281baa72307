package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.onboarding.state.Feature;

/**
 * Base for a two-text layout filled from a Feature. The subclass implements setLabels.
 */
public abstract class AbstractTextBinding extends ViewDataBinding {
  /**
   * Stays null until setLabels runs.
   */
  public Feature labels;

  public final TextView subtitleView;

  public final TextView captionView;

  public AbstractTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleView, TextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.captionView = captionView;
  }

  public abstract void setLabels(Feature labels);
}
