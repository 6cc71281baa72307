/*
 * Declares view handles and two variables, a verified flag and a timer state, for the drop-in call
 * layout, with inflate and bind factories for it. A concrete subclass passes the views in and
 * implements the two abstract setters. The constructor keeps nine views as final fields.
 */
package app.ui.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import auth.presentation.TimerViewState;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ResultBinding extends ViewDataBinding {
  public static final int UNSET;

  static {
    UNSET = 0;
  }

  public final ImageView imageA;

  public final ImageView imageB;

  public final ImageView imageC;

  public final ImageView imageD;

  public final ImageView imageE;

  public final CircularProgressIndicator progressIndicator;

  public final TextView labelA;

  public final TextView labelB;

  public final TextView labelC;

  public Boolean isVerified;

  public TimerViewState resultModel;

  /**
   * The Barrier argument is not stored; the other nine views map one-to-one onto the final fields.
   */
  public ResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageA, Barrier barrier, ImageView imageB, ImageView imageC, ImageView imageD,
      ImageView imageE, CircularProgressIndicator progressIndicator, TextView labelA, TextView labelB,
      TextView labelC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.imageD = imageD;
    this.imageE = imageE;
    this.progressIndicator = progressIndicator;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
  }

  public abstract void setVerified(Boolean isVerified);

  public abstract void setResultModel(TimerViewState resultModel);

  /**
   * Inflates the layout with the default binding component. root supplies layout parameters, and
   * becomes the parent only when attachToRoot is true.
   */
  public static ResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResultBinding>inflateInternal(inflater, com.bradanix.auth.R.layout.fragment_auth_drop_in_call, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ResultBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an already inflated view. The result is cast to ResultBinding, so the view must come
   * from this layout.
   */
  public static ResultBinding bind(View view) {
    return (ResultBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.auth.R.layout.fragment_auth_drop_in_call);
  }
}
