/*
 * Declares the typed view binding for a contact-picking screen: five view references fixed at
 * construction, five nullable bound variables, and abstract setters that a generated subclass
 * implements to push those variables into the views. The static inflate method creates the binding
 * by inflating a layout through ViewDataBinding.inflateInternal with no parent and the default
 * DataBindingUtil component, so the caller must attach the returned root view itself.
 */
package app.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.bradanix.contacts.R;

import app.invitations.ui.InvitationViewActionListener;

public abstract class ContactPickerBinding extends ViewDataBinding {
  /**
   * Assigned in the static block rather than at its declaration, so Java does not treat it as a
   * compile-time constant and other classes read it at run time instead of inlining 0.
   */
  public static final int DEFAULT_VALUE;

  public InvitationViewActionListener mContact;

  public CharSequence mTitle;

  /**
   * Boxed so the flag can be null; unboxing it directly would throw a NullPointerException.
   */
  public Boolean mEmptyState;

  public Boolean mSendEnabled;

  public Boolean mLoading;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final SwitchBinding foreverShare;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final CircularProgressIndicator sendProgress;

  static {
    DEFAULT_VALUE = 0;
  }

  public ContactPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton sendButton, CircularProgressIndicator progressBar,
      SwitchBinding foreverShare, Barrier imageBarrier, ImageView imageView, TextView messageTextView,
      RecyclerView contactList, CircularProgressIndicator sendProgress, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.progressBar = progressBar;
    this.foreverShare = foreverShare;
    this.contactList = contactList;
    this.sendProgress = sendProgress;
  }

  public abstract void setContact(@Nullable InvitationViewActionListener contact);

  public abstract void setTitle(@Nullable CharSequence title);

  public abstract void setEmptyState(@Nullable Boolean emptyState);

  public abstract void setSendEnabled(@Nullable Boolean sendEnabled);

  public abstract void setLoading(@Nullable Boolean loading);

  /**
   * Inflates the pending-invitations screen (fragment_pending_invitations) with its binding.
   */
  public static ContactPickerBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the inflated root comes back detached and its
    // layout_ attributes are not resolved against any container.
    return ViewDataBinding.<ContactPickerBinding>inflateInternal(inflater, R.layout.fragment_pending_invitations, null, false, DataBindingUtil.getDefaultComponent());
  }
}
