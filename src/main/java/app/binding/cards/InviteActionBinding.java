/*
 * Declares a layout that holds an action button and a click listener for it. Subclasses implement
 * the setter and apply the listener to the button. The static inflate creates the layout through
 * the library's default binding component.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class InviteActionBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public View.OnClickListener buttonClickListener;

  public InviteActionBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final MaterialButton actionButton, final View divider,
      final ImageView bannerImageView, final AppCompatTextView messageTextView,
      final AppCompatTextView inviteViaTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setButtonClickListener(View.OnClickListener buttonClickListener);

  /**
   * Inflates the layout resource into a binding; with attachToRoot false, root only supplies
   * layout parameters and the view is not added to it.
   */
  public static InviteActionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<InviteActionBinding>inflateInternal(inflater, com.bradanix.home.R.layout.layout_share_intent, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static final int DEFAULT_INDEX;

  static {
    DEFAULT_INDEX = 0;
  }
}
