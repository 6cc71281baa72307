/*
 * Declares the typed binding for a contact-selection screen, holding seven view references and
 * three nullable Boolean variables. ContactsBindingImpl stores the variables through the abstract
 * setters and applies them to the title, button, progress and included share switch on its next
 * executeBindings pass.
 */
package app.contacts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ContactsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Nullable: ContactsBindingImpl reads these with ViewDataBinding.safeUnbox, so null acts as
   * false.
   */
  public Boolean mForever;

  public Boolean mLoading;

  public Boolean mEmpty;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final TextView title;

  /**
   * This is the binding of the included share-option layout, not a plain view, and the subclass
   * registers it as a contained binding so that its rebinds follow this one's.
   */
  @NonNull
  public final SwitchBinding foreverShare;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final Toolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public ContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contactsList, TextView title, SwitchBinding foreverShare, MaterialButton button,
      CircularProgressIndicator progress, Barrier selectedContactsBarrier,
      RecyclerView selectedList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactsList = contactsList;
    this.title = title;
    this.foreverShare = foreverShare;
    this.button = button;
    this.progress = progress;
    this.selectedList = selectedList;
    this.toolbar = toolbar;
  }

  public abstract void setForever(@Nullable Boolean forever);

  public abstract void setEmpty(@Nullable Boolean empty);

  public abstract void setLoading(@Nullable Boolean loading);
}
