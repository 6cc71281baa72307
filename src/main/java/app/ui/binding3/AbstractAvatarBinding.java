package app.ui.binding3;

import android.view.View;

/**
 * Base binding that only holds the root layout and the avatar widget. It declares no variables, so
 * there are no setters.
 */
public abstract class AbstractAvatarBinding extends androidx.databinding.ViewDataBinding {
  public static final int FLAG_NONE;
  public final com.bradanix.list.presentation.widgets.GuardianAvatarWidget avatarWidget;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  static {
    FLAG_NONE = 0;
  }

  public AbstractAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.bradanix.list.presentation.widgets.GuardianAvatarWidget avatarWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarWidget = avatarWidget;
  }
}
