/*
 * Declares the views and ten bindable variables for the manage-guardians list item layout, with
 * inflate and bind factories for it. The variables are three click listeners, four Boolean flags,
 * a title, a subtitle and an image source. CardActionsBindingImpl passes the views in and
 * implements the ten abstract setters. The constructor keeps eight views as final fields and drops
 * the barrier.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.image.model.ImageSource;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class CardActionsBinding extends ViewDataBinding {
  public static final int UNSET;

  static {
    UNSET = 0;
  }

  public final ImageView cloudsImage;

  public final CircularProgressIndicator progressIndicator;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final ImageView hand1Image;

  public final ImageView hand2Image;

  public final ImageView hand3Image;

  public final ImageView barrierImage;

  /**
   * CardActionsBindingImpl's setters write these fields and its binding pass reads them. Each
   * Boolean is read through safeUnbox, so null counts as false.
   */
  public Boolean isPrimaryEnabled;

  public View.OnClickListener primaryClickListener;

  public Boolean isActiveFlag;

  public CharSequence titleText;

  public Boolean isVisibleFlag;

  public View.OnClickListener tertiaryClickListener;

  public ImageSource viewModel;

  public View.OnClickListener secondaryClickListener;

  public Boolean isSecondaryEnabled;

  public CharSequence subtitleText;

  /**
   * The Barrier argument is not stored; the other eight views become final fields in the order
   * given.
   */
  public CardActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cloudsImage, Barrier actionsBarrier, CircularProgressIndicator progressIndicator,
      TextView primaryText, TextView secondaryText, ImageView hand1Image, ImageView hand2Image,
      ImageView hand3Image, ImageView barrierImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudsImage = cloudsImage;
    this.progressIndicator = progressIndicator;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.hand1Image = hand1Image;
    this.hand2Image = hand2Image;
    this.hand3Image = hand3Image;
    this.barrierImage = barrierImage;
  }

  public abstract void setPrimaryEnabled(Boolean isPrimaryEnabled);

  public abstract void setSecondaryClickListener(View.OnClickListener printStatementListener);

  public abstract void setSecondaryEnabled(Boolean isSecondaryEnabled);

  public abstract void setSecondaryVisible(Boolean isVisibleFlag);

  public abstract void setPrimaryVisible(Boolean isActiveFlag);

  public abstract void setTertiaryClickListener(View.OnClickListener menusListener);

  public abstract void setPrimaryClickListener(View.OnClickListener cancelListener);

  public abstract void setViewModel(ImageSource viewModel);

  public abstract void setTitleText(CharSequence titleText);

  public abstract void setSubtitleText(CharSequence subtitleText);

  /**
   * Inflates the list item layout through the default binding component. With attachToRoot false,
   * the parent only supplies layout parameters.
   */
  public static CardActionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardActionsBinding>inflateInternal(inflater, com.bradanix.list.R.layout.layout_manage_guardians_list_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static CardActionsBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds a view already inflated from the list item layout. The cast to CardActionsBinding
   * requires that layout.
   */
  public static CardActionsBinding bind(View view) {
    return (CardActionsBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.layout_manage_guardians_list_item);
  }
}
