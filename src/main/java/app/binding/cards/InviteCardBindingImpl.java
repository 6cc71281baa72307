/*
 * Writes a title, a subtitle and a button label into an invite card. Each setter stores its text,
 * sets one bit (title 0x1, subtitle 0x2, button 0x4) and requests a rebind, while invalidateAll
 * sets 0x8. executeBindings snapshots and clears the mask under the lock, then calls
 * TextBindingAdapters.setText for each view whose bit or the 0x8 bit is set, so untouched texts
 * are not rewritten. setVariable maps the three variable ids onto these setters.
 */
package app.binding.cards;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bradanix.home.R;

import androidx.databinding.DataBindingComponent;
import app.binding.adapters.TextBindingAdapters;

public class InviteCardBindingImpl extends InviteCardBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  static {
    // Slots 4 to 6 hold the two images and the divider; slots 1 to 3 (subtitle, title and button)
    // are found by their tags.
    sViewsWithIds.put(R.id.clouds_image_view, 4);
    sViewsWithIds.put(R.id.invite_guardians_image_view, 5);
    sViewsWithIds.put(R.id.divider, 6);
  }

  public InviteCardBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Seven slots: the root in slot 0 plus six child views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private InviteCardBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(
    bindingComponent, root, 0, (MaterialButton)bindings[3], (ImageView)bindings[4], (View)bindings[6], (ImageView)bindings[5], (TextView)bindings[2], (TextView)bindings[1]);
    actionButton.setTag(null);
    final ConstraintLayout binding_1 = (ConstraintLayout)bindings[0];
    this.rootLayout = binding_1;
    this.rootLayout.setTag(null);
    titleView.setTag(null);
    subtitleView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Full rebind, so every text is written once even if its setter is never called.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public void setTitleText(final CharSequence titleText) {
    this.titleText = titleText;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    requestRebind();
  }

  @Override
  public void setSubtitleText(final CharSequence subtitleText) {
    this.subtitleText = subtitleText;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(231);
    requestRebind();
  }

  @Override
  public void setButtonText(final CharSequence buttonText) {
    this.buttonText = buttonText;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final CharSequence titleText = this.titleText;
    final CharSequence subtitleText = this.subtitleText;
    final CharSequence buttonText = this.buttonText;

    // Each mask adds the 0x8 full-rebind bit to one setter bit; after only setButtonText the flags
    // are 0x4, so 0x4 & 0xc is non-zero while 0x4 & 0x9 and 0x4 & 0xa are zero, and only the
    // button label changes.
    final long dirtyFlagsForTitleText = dirtyFlags & 0x9L;
    final long dirtyFlagsForSubtitleText = dirtyFlags & 0xaL;
    final long dirtyFlagsForButtonText = dirtyFlags & 0xcL;

    if (dirtyFlagsForButtonText != 0) {
      TextBindingAdapters.setText(actionButton, buttonText);
    }

    if (dirtyFlagsForTitleText != 0) {
      TextBindingAdapters.setText(titleView, titleText);
    }

    if (dirtyFlagsForSubtitleText != 0) {
      TextBindingAdapters.setText(subtitleView, subtitleText);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Unknown ids return false; a value that is not a CharSequence throws at the cast.
    boolean variableSet = true;
    if (com.obromex.guardians.BR.titleText == variableId) {
      setTitleText((CharSequence) variable);
    } else if (com.obromex.guardians.BR.subtitleText == variableId) {
      setSubtitleText((CharSequence) variable);
    } else if (com.obromex.guardians.BR.buttonText == variableId) {
      setButtonText((CharSequence) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields are registered, so no field change can arrive here.
    return false;
  }
}
