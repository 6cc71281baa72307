/*
 * Declares the typed binding for an invite screen with six view references and three nullable
 * variables. InviteBindingImpl stores the variables through the abstract setters and applies them
 * on its next rebind, toggling visibility of the invite button, divider and list and setting the
 * invite text.
 */
package app.contacts.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class InviteBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Null is allowed: InviteBindingImpl unboxes these flags with safeUnbox, so null behaves as
   * false.
   */
  public Boolean mShowExtras;

  public CharSequence mInviteText;

  public Boolean mShowSms;

  @NonNull
  public final MaterialButton buttonMore;

  @NonNull
  public final MaterialButton buttonSms;

  @NonNull
  public final MaterialButton inviteButton;

  @NonNull
  public final AppCompatTextView inviteText;

  /**
   * Typed as a plain View; InviteBindingImpl only changes its visibility.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  static {
    DEFAULT_VALUE = 0;
  }

  public InviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonMore, MaterialButton buttonSms, MaterialButton inviteButton, View barrier,
      ImageView ivBanner, AppCompatTextView inviteText, View divider,
      RecyclerView list, Toolbar toolbar, AppCompatTextView tvInviteVia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMore = buttonMore;
    this.buttonSms = buttonSms;
    this.inviteButton = inviteButton;
    this.inviteText = inviteText;
    this.divider = divider;
    this.list = list;
  }

  public abstract void setShowSms(@Nullable Boolean showSms);

  public abstract void setInviteText(@Nullable CharSequence inviteText);

  public abstract void setShowExtras(@Nullable Boolean showExtras);
}
