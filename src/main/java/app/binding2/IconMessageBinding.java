package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class IconMessageBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public final MaterialButton button;

  public final ImageView icon;

  public final TextView message;

  /**
   * barrier and divider are accepted but never stored; only button, icon and message become
   * fields.
   */
  public IconMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, Barrier barrier, View divider, ImageView icon, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.message = message;
  }
}
