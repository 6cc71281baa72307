/*
 * Pushes a name, an optional subtitle and a card click listener into a card layout. Each setter
 * stores its value, sets its own bit (name 0x1, subtitle 0x2, listener 0x4) and requests a rebind,
 * while invalidateAll sets 0x8. executeBindings snapshots and clears the mask under the lock, then
 * updates only the views whose bit or the 0x8 bit is set. A null subtitle is written as text and
 * also passed as true to setGone.
 */
package app.binding.cards;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bradanix.home.R;
import com.bradanix.list.presentation.widgets.GuardianAvatarWidget;

import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;
import app.binding.adapters.TextBindingAdapters;

public class GuardianCardBindingImpl extends GuardianCardBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  static {
    sViewsWithIds.put(R.id.user_avatar_image_view, 3);
  }

  public GuardianCardBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Four slots: the root is at slot 0, the name and subtitle views at 1 and 2 by their tags, and
    // the avatar at 3 from the id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private GuardianCardBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(
    bindingComponent, root, 0, (TextView)bindings[2], (GuardianAvatarWidget)bindings[3], (TextView)bindings[1]);
    final ConstraintLayout binding_1 = (ConstraintLayout)bindings[0];
    this.rootLayout = binding_1;
    this.rootLayout.setTag(null);
    subtitleView.setTag(null);
    nameView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Marks everything dirty, so the first pass writes all three values, nulls included.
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
  public void setCardClickListener(final View.OnClickListener cardClickListener) {
    this.cardClickListener = cardClickListener;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(151);
    requestRebind();
  }

  @Override
  public void setSubtitleText(final CharSequence subtitleText) {
    this.subtitleText = subtitleText;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(222);
    requestRebind();
  }

  @Override
  public void setNameText(final String nameText) {
    this.nameText = nameText;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(236);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means a setter called while the views update sets
      // fresh bits and schedules another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final String nameText = this.nameText;
    final CharSequence subtitleText = this.subtitleText;
    final View.OnClickListener cardClickListener = this.cardClickListener;

    // 0xa is the subtitle bit 0x2 plus the full bit 0x8; setSubtitleText alone leaves 0x2, and 0x2
    // & 0xa is non-zero.
    final long dirtyFlagsForSubtitleText = dirtyFlags & 0xaL;

    final boolean subtitleTextJavaLangObjectNull = (subtitleText) == (null);
    if ((dirtyFlagsForSubtitleText) != (0)) {
      // Extra bits record whether the subtitle is missing (0x20) or present (0x10)
      if (subtitleTextJavaLangObjectNull) {
        dirtyFlags |= 0x20L;
      }
      else {
        dirtyFlags |= 0x10L;
      }
    }

    // 0xc is the listener bit 0x4 plus 0x8; the listener goes on the root layout, so the whole
    // card reacts to taps.
    if ((dirtyFlags & 0xcL) != 0) {
      rootLayout.setOnClickListener(cardClickListener);
    }

    if ((dirtyFlags & 0xaL) != 0) {
      TextBindingAdapters.setText(subtitleView, subtitleText);
      ViewUtilsKt.setGone(subtitleView, subtitleTextJavaLangObjectNull);
    }

    // 0x9 is the name bit 0x1 plus 0x8, so a name change alone does not rewrite the subtitle.
    if ((dirtyFlags & 0x9L) != 0) {
      TextBindingAdapters.setText(nameView, nameText);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every id, so these values can only be set through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The parent was given zero local fields, so there is no observed field to react to.
    return false;
  }
}
