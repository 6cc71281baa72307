/*
 * Pushes six banner values into their views: an icon resource, a title, a subtitle, a button label
 * and two click listeners. Each setter stores its value, sets one bit (icon 0x1, title 0x2, button
 * listener 0x4, subtitle 0x8, icon listener 0x10, label 0x20) and requests a rebind; invalidateAll
 * sets 0x40. executeBindings snapshots and clears the mask under the lock, then updates each view
 * whose bit or the 0x40 bit is set. Texts go through both setText and setTextOrHide, and the icon
 * resource goes to the badge image, not the clickable icon view.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.button.MaterialButton;

import app.presentation.view.TextViewBindings;
import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;
import app.binding.adapters.TextBindingAdapters;

public class ActionButtonsBindingImpl extends ActionButtonsBinding {
  // One bit per bindable variable, 0x40 marks a full rebind
  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public ActionButtonsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // With no id table, every child view is found by its binding tag; slot 0 is the root layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
  }

  private ActionButtonsBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Badge in slot 1, subtitle in 2, title in 3, icon in 4 and button in 5.
    super(
    bindingComponent, root, 0, (MaterialButton)bindings[5], (ImageView)bindings[4], (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2]);
    actionButton.setTag(null);
    iconView.setTag(null);
    badgeImageView.setTag(null);
    final ConstraintLayout binding_1 = (ConstraintLayout)bindings[0];
    this.rootLayout = binding_1;
    this.rootLayout.setTag(null);
    titleView.setTag(null);
    subtitleView.setTag(null);
    // Tags the root with this binding so the library can return it for the root view later.
    root.setTag(R.id.dataBinding, this);
    // Full rebind, so every view is written once, even for variables that are never set.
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
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public void setIconResId(final Integer iconResId) {
    this.iconResId = iconResId;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(59);
    requestRebind();
  }

  @Override
  public void setTitleText(final CharSequence titleText) {
    this.titleText = titleText;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public void setButtonClickListener(final View.OnClickListener buttonClickListener) {
    this.buttonClickListener = buttonClickListener;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(127);
    requestRebind();
  }

  @Override
  public void setSubtitleText(final CharSequence subtitleText) {
    this.subtitleText = subtitleText;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(231);
    requestRebind();
  }

  @Override
  public void setIconClickListener(final View.OnClickListener iconClickListener) {
    this.iconClickListener = iconClickListener;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(141);
    requestRebind();
  }

  @Override
  public void setButtonText(final CharSequence buttonText) {
    this.buttonText = buttonText;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing under the lock lets a setter called during the view updates set new bits and
      // request another pass rather than be dropped.
      this.dirtyFlags = 0;
    }
    final Integer iconResId = this.iconResId;
    final CharSequence titleText = this.titleText;
    final View.OnClickListener buttonClickListener = this.buttonClickListener;
    final CharSequence subtitleText = this.subtitleText;
    final View.OnClickListener iconClickListener = this.iconClickListener;
    final CharSequence buttonText = this.buttonText;

    // Each mask pairs one setter bit with 0x40; setSubtitleText sets 0x8, and 0x8 & 0x48 is
    // non-zero while 0x8 & 0x41 is zero, so only the subtitle view changes.
    final long dirtyFlagsForiconResId = dirtyFlags & 0x41L;
    final long dirtyFlagsForTitleText = dirtyFlags & 0x42L;
    final long dirtyFlagsForSubtitleText = dirtyFlags & 0x48L;
    final long dirtyFlagsForIconClickListener = dirtyFlags & 0x50L;
    final long dirtyFlagsForButtonText = dirtyFlags & 0x60L;

    // 0x44 is the button listener bit 0x4 plus 0x40.
    if ((dirtyFlags & 0x44L) != 0) {
      actionButton.setOnClickListener(buttonClickListener);
    }

    if (dirtyFlagsForButtonText != 0) {
      TextBindingAdapters.setText(actionButton, buttonText);
      // The label already written by setText is passed again with the same value to setTextOrHide.
      TextViewBindings.setTextOrHide(actionButton, buttonText);
    }

    if (dirtyFlagsForIconClickListener != 0) {
      iconView.setOnClickListener(iconClickListener);
    }

    if (dirtyFlagsForiconResId != 0) {
      // The icon resource is applied to the badge image; the icon view only receives a click
      // listener.
      ViewUtilsKt.setImageResourceOrClear(badgeImageView, iconResId);
    }

    if (dirtyFlagsForTitleText != 0) {
      TextBindingAdapters.setText(titleView, titleText);
      TextViewBindings.setTextOrHide(titleView, titleText);
    }

    if (dirtyFlagsForSubtitleText != 0) {
      TextBindingAdapters.setText(subtitleView, subtitleText);
      TextViewBindings.setTextOrHide(subtitleView, subtitleText);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Each known variable id goes to its typed setter; unknown ids return false, and a value of
    // the wrong type throws at the cast.
    boolean variableSet = true;
    if (com.obromex.guardians.BR.iconResId == variableId) {
      setIconResId((Integer) variable);
    } else if (com.obromex.guardians.BR.titleText == variableId) {
      setTitleText((CharSequence) variable);
    } else if (com.obromex.guardians.BR.buttonClickListener == variableId) {
      setButtonClickListener((View.OnClickListener) variable);
    } else if (com.obromex.guardians.BR.subtitleText == variableId) {
      setSubtitleText((CharSequence) variable);
    } else if (com.obromex.guardians.BR.iconClickListener == variableId) {
      setIconClickListener((View.OnClickListener) variable);
    } else if (com.obromex.guardians.BR.buttonText == variableId) {
      setButtonText((CharSequence) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to handle here.
    return false;
  }
}
