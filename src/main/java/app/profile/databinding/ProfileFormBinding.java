/*
 * Binds the profile form layout to thirteen variables through a bitmask of pending changes. Each
 * setter stores its value, ORs in its own bit under the object lock and calls requestRebind.
 * executeBindings swaps the mask for zero under the same lock and updates only the views whose
 * mask overlaps the captured bits. Bit 0x2000 is set by invalidateAll at the end of construction
 * and is part of every mask, so the first pass writes every bound view. mapBindings locates the
 * views once, and the constructor casts them out of the returned array by slot index.
 */
package app.profile.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ToolbarBinding2;
import app.presentation.view.TextViewBindings;
import app.guardians.mapping.ViewUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bradanix.profile.R;

import app.binding.adapters.TextBindingAdapters;

public class ProfileFormBinding extends AbstractProfileFormBinding {
  /**
   * The layout's outermost ConstraintLayout, taken from slot 0 of the mapped array.
   */
  public final ConstraintLayout rootLayout;

  /**
   * -1 marks everything pending until the constructor's invalidateAll() replaces it with 0x2000.
   */
  public long dirtyFlags = -1L;

  /**
   * Maps the ids of views that are found by id to their slots in the mapped array. Slots 11 to 15
   * hold the toolbar, the three text input layouts and the barrier. mapBindings fills the
   * remaining slots from the views' binding tags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.name_text_input_layout, 12);
    sViewsWithIds.put(R.id.gender_text_input_layout, 13);
    sViewsWithIds.put(R.id.year_text_input_layout, 14);
    sViewsWithIds.put(R.id.profile_form_barrier, 15);
  }

  public ProfileFormBinding(DataBindingComponent bindingComponent, View root) {
    // 16 is the array length, one slot for each index from 0 to 15 that the private constructor
    // reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private ProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to its view type, so a layout whose view types differ fails here with
    // ClassCastException. The toolbar slot holds the root View of an included layout. It is
    // wrapped through ToolbarBinding2.bind, or becomes null when that view is absent.
    super(bindingComponent, root, 0, (ImageView) bindings[3],
        (ConstraintLayout) bindings[1],
        (MaterialButton) bindings[4],
        (TextInputEditText) bindings[6],
        (TextInputLayout) bindings[13],
        (CircularProgressIndicator) bindings[10],
        (FrameLayout) bindings[9],
        (TextInputEditText) bindings[5],
        (TextInputLayout) bindings[12],
        (TextView) bindings[8],
        (ImageView) bindings[2],
        (Barrier) bindings[15],
        bindings[11] != null ? ToolbarBinding2.bind((View) bindings[11]) : null,
        (TextInputEditText) bindings[7],
        (TextInputLayout) bindings[14]);
    // Once mapBindings has filled the array, the binding tags it used to find these views are no
    // longer needed, so each bound view's tag is reset to null.
    this.genderIcon.setTag(null);
    this.contentLayout.setTag(null);
    this.saveButton.setTag(null);
    this.nameInput.setTag(null);
    this.progressIndicator.setTag(null);
    this.progressContainer.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.yearInput.setTag(null);
    this.titleView.setTag(null);
    this.avatarImage.setTag(null);
    this.emailInput.setTag(null);
    // Registers this binding on the root under the dataBinding tag id, which is where the data
    // binding library looks it up from the view later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // This must come last, because it schedules the first executeBindings, which reads every view
    // field assigned above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2000 lies above all twelve variable bits, and every mask in executeBindings() includes it, so this
        // updates every bound view.
        dirtyFlags = 0x2000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The mask is read under the lock so that a bit set by a concurrent setter is seen. Any
      // nonzero value counts as pending, including the initial -1.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setTitle(CharSequence title) {
    // The field is written before the bit is set under the lock. An executeBindings() that later sees the bit
    // therefore also reads the new value.
    this.title = title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies any registered property callbacks with this variable's BR id. The views themselves
    // change only in executeBindings.
    notifyPropertyChanged(184);
    requestRebind();
  }
  @Override
  public void setAvatarUri(Uri avatarUri) {
    this.avatarUri = avatarUri;
    synchronized(this) {
      // Only the 0x2002 mask reads bit 0x2, and it reloads avatarImage from the Uri.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(234);
    requestRebind();
  }
  @Override
  public void setName(String name) {
    this.name = name;
    synchronized(this) {
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(235);
    requestRebind();
  }
  @Override
  public void setPhotoHidden(Boolean photoHidden) {
    this.photoHidden = photoHidden;
    synchronized(this) {
      // Bit 0x800 drives genderIcon and avatarImage together through mask 0x2800, with opposite
      // values.
      dirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }
  @Override
  public void setEmailHint(CharSequence emailHint) {
    this.emailHint = emailHint;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    requestRebind();
  }
  @Override
  public void setYearEnabled(Boolean yearEnabled) {
    this.yearEnabled = yearEnabled;
    synchronized(this) {
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(24);
    requestRebind();
  }
  @Override
  public void setNameEnabled(Boolean nameEnabled) {
    this.nameEnabled = nameEnabled;
    synchronized(this) {
      // Bit 0x10 controls whether nameInput is clickable and focusable, through mask 0x2010.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(25);
    requestRebind();
  }
  @Override
  public void setEmailEnabled(Boolean emailEnabled) {
    this.emailEnabled = emailEnabled;
    synchronized(this) {
      dirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(26);
    requestRebind();
  }
  @Override
  public void setSaveDisabled(Boolean saveDisabled) {
    this.saveDisabled = saveDisabled;
    synchronized(this) {
      // Bit 0x20 negates the stored value and passes the result to animateGone on saveButton.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(27);
    requestRebind();
  }
  @Override
  public void setNameHint(CharSequence nameHint) {
    this.nameHint = nameHint;
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(53);
    requestRebind();
  }
  @Override
  public void setProgressVisible(Boolean progressVisible) {
    this.progressVisible = progressVisible;
    synchronized(this) {
      // Bit 0x80 passes one value to setVisible for both the progress indicator and its container.
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(89);
    requestRebind();
  }
  @Override
  public void setYearHint(CharSequence yearHint) {
    this.yearHint = yearHint;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(120);
    requestRebind();
  }
  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      // Bit 0x1000 is read only by mask 0x3000, which installs the listener on contentLayout and
      // saveButton.
      dirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(143);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // each low bit marks one changed variable, 0x2000 forces a full rebind
    long dirtyFlags = 0;
    // The mask is copied and then cleared under the lock. A setter that runs after this point sets
    // its bit again and gets its own pass, so no change is lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The fields are read after the mask is captured, so each value is at least as new as the bit
    // that was seen for it.
    CharSequence title = this.title;
    Uri avatarUri = this.avatarUri;
    CharSequence emailHint = this.emailHint;
    CharSequence yearHint = this.yearHint;
    Boolean nameEnabled = this.nameEnabled;
    Boolean saveDisabled = this.saveDisabled;
    CharSequence nameHint = this.nameHint;
    Boolean progressVisible = this.progressVisible;
    String name = this.name;
    Boolean yearEnabled = this.yearEnabled;
    Boolean emailEnabled = this.emailEnabled;
    Boolean photoHidden = this.photoHidden;
    View.OnClickListener clickListener = this.clickListener;
    boolean androidxDatabindingViewDataBindingSafeUnboxNameEnabled = false;
    boolean saveEnabled = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxProgressVisible = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxYearEnabled = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxEmailEnabled = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxPhotoHidden = false;
    boolean photoShown = false;

    // Each value is unboxed only when its own bit or 0x2000 was captured. For example, if
    // nameEnabled is null and the mask holds 0x2010, safeUnbox yields false, and nameInput becomes
    // neither clickable nor focusable.
    if ((dirtyFlags & 0x2010L) != 0) {
        androidxDatabindingViewDataBindingSafeUnboxNameEnabled = ViewDataBinding.safeUnbox(nameEnabled);
    }
    if ((dirtyFlags & 0x2020L) != 0) {
        // The value is unboxed twice. A null saveDisabled reads as false, its negation is true, so
        // saveEnabled is true.
        saveEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(saveDisabled)));
    }
    if ((dirtyFlags & 0x2080L) != 0) {
        androidxDatabindingViewDataBindingSafeUnboxProgressVisible = ViewDataBinding.safeUnbox(progressVisible);
    }
    if ((dirtyFlags & 0x2200L) != 0) {
        androidxDatabindingViewDataBindingSafeUnboxYearEnabled = ViewDataBinding.safeUnbox(yearEnabled);
    }
    if ((dirtyFlags & 0x2400L) != 0) {
        androidxDatabindingViewDataBindingSafeUnboxEmailEnabled = ViewDataBinding.safeUnbox(emailEnabled);
    }
    // photoShown is the negation of the unboxed photoHidden. With photoHidden true, avatarImage
    // receives true and genderIcon receives false.
    if ((dirtyFlags & 0x2800L) != 0) {
        androidxDatabindingViewDataBindingSafeUnboxPhotoHidden = ViewDataBinding.safeUnbox(photoHidden);
        photoShown = ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxPhotoHidden);
    }

    if ((dirtyFlags & 0x2800L) != 0) {
      ViewUtilsKt.setInvisible(this.genderIcon, photoShown);
      ViewUtilsKt.setInvisible(this.avatarImage, androidxDatabindingViewDataBindingSafeUnboxPhotoHidden);
    }
    // A null listener is passed through unchanged and removes the listener set before.
    if ((dirtyFlags & 0x3000L) != 0) {
      this.contentLayout.setOnClickListener(clickListener);
      this.saveButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x2020L) != 0) {
      ViewUtilsKt.animateGone(this.saveButton, saveEnabled);
    }
    if ((dirtyFlags & 0x2010L) != 0) {
      this.nameInput.setClickable(androidxDatabindingViewDataBindingSafeUnboxNameEnabled);
      this.nameInput.setFocusable(androidxDatabindingViewDataBindingSafeUnboxNameEnabled);
    }
    if ((dirtyFlags & 0x2040L) != 0) {
      TextBindingAdapters.setText(this.nameInput, nameHint);
    }
    if ((dirtyFlags & 0x2080L) != 0) {
      ViewUtilsKt.setVisible(this.progressIndicator, androidxDatabindingViewDataBindingSafeUnboxProgressVisible);
      ViewUtilsKt.setVisible(this.progressContainer, androidxDatabindingViewDataBindingSafeUnboxProgressVisible);
    }
    if ((dirtyFlags & 0x2400L) != 0) {
      this.yearInput.setClickable(androidxDatabindingViewDataBindingSafeUnboxEmailEnabled);
      this.yearInput.setFocusable(androidxDatabindingViewDataBindingSafeUnboxEmailEnabled);
    }
    if ((dirtyFlags & 0x2008L) != 0) {
      TextBindingAdapters.setText(this.yearInput, yearHint);
    }
    if ((dirtyFlags & 0x2001L) != 0) {
      TextBindingAdapters.setText(this.titleView, title);
      TextViewBindings.setTextOrHide(this.titleView, title);
    }
    if ((dirtyFlags & 0x2002L) != 0) {
      ViewUtilsKt.loadImageUri(this.avatarImage, avatarUri, null);
    }
    if ((dirtyFlags & 0x2100L) != 0) {
      ViewUtilsKt.loadImageUrl(this.avatarImage, name, null);
    }
    if ((dirtyFlags & 0x2200L) != 0) {
      this.emailInput.setClickable(androidxDatabindingViewDataBindingSafeUnboxYearEnabled);
      this.emailInput.setFocusable(androidxDatabindingViewDataBindingSafeUnboxYearEnabled);
    }
    if ((dirtyFlags & 0x2004L) != 0) {
      TextBindingAdapters.setText(this.emailInput, emailHint);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
