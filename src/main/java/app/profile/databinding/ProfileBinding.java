/*
 * Binds the profile menu screen. Each of nine setters stores a value, sets that value's bit in
 * mDirtyFlags under the instance lock, notifies observers and requests a rebind; executeBindings
 * then applies only the values whose bits were set. Bit 0x200 is the full-rebind bit and is part
 * of every test mask, so invalidateAll makes one pass refresh every view. Boolean flags are
 * unboxed with null treated as false and then drive the visibility of the placeholder, photo, save
 * button and progress views. Text and listeners are copied as given, nulls included.
 */
package app.profile.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.ToolbarBinding2;
import app.guardians.mapping.ViewUtilsKt;

import com.bradanix.profile.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProfileBinding extends ProfileBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These three views are found by id and placed at slots 9, 10 and 11 of the bindings array;
    // slots 0 to 8 hold the other views cast in the constructor, giving the 12 entries passed to
    // mapBindings.
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.add_photo_layout, 10);
    sViewsWithIds.put(R.id.profile_menu_recycler_view, 11);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  // one dirty bit per variable; 0x200 requests a full rebind
  public long mDirtyFlags = -1L;

  public ProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[8]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , bindings[9] != null ? ToolbarBinding2.bind((View) bindings[9]) : null
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.placeholderView.setTag(null);
    this.saveButton.setTag(null);
    this.progressView.setTag(null);
    this.progressContainer.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameView.setTag(null);
    this.photoView.setTag(null);
    this.actionView.setTag(null);
    this.titleView.setTag(null);
    // Registering under the dataBinding tag lets the library map the root view back to this
    // binding.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than OR-ing them, because 0x200 alone already passes every
        // mask in executeBindings.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (8 == variableId) {
      setIsEmpty((Boolean) variable);
    }
    else if (234 == variableId) {
      setPhotoUri((Uri) variable);
    }
    else if (120 == variableId) {
      setName((String) variable);
    }
    else if (40 == variableId) {
      setIsLoading((Boolean) variable);
    }
    else if (89 == variableId) {
      setIsBusy((Boolean) variable);
    }
    else if (239 == variableId) {
      setTitle((CharSequence) variable);
    }
    else if (154 == variableId) {
      setMenuListener((android.view.View.OnClickListener) variable);
    }
    else if (139 == variableId) {
      setSaveListener((android.view.View.OnClickListener) variable);
    }
    else if (235 == variableId) {
      setPhotoUrl((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsEmpty(@Nullable Boolean isEmpty) {
    // Every setter follows this pattern with its own bit: photoUri 0x1, name 0x2, menuListener
    // 0x4, title 0x8, saveListener 0x10, isLoading 0x20, isBusy 0x40, photoUrl 0x80 and isEmpty
    // 0x100.
    this.mIsEmpty = isEmpty;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }

  @Override
  public void setIsLoading(@Nullable Boolean isLoading) {
    this.mIsLoading = isLoading;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(40);
    requestRebind();
  }

  @Override
  public void setIsBusy(@Nullable Boolean isBusy) {
    this.mIsBusy = isBusy;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(89);
    requestRebind();
  }

  @Override
  public void setName(@Nullable String name) {
    this.mName = name;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(120);
    requestRebind();
  }

  @Override
  public void setSaveListener(@Nullable View.OnClickListener saveListener) {
    this.mSaveListener = saveListener;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(139);
    requestRebind();
  }

  @Override
  public void setMenuListener(@Nullable View.OnClickListener menuListener) {
    this.mMenuListener = menuListener;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(154);
    requestRebind();
  }

  @Override
  public void setPhotoUri(@Nullable Uri photoUri) {
    this.mPhotoUri = photoUri;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(234);
    requestRebind();
  }

  @Override
  public void setPhotoUrl(@Nullable String photoUrl) {
    this.mPhotoUrl = photoUrl;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(235);
    requestRebind();
  }

  @Override
  public void setTitle(@Nullable CharSequence title) {
    this.mTitle = title;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(239);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so setters called while views are being updated schedule a
      // new pass instead of having their bits wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Uri photoUriGet = mPhotoUri;
    String nameGet = mName;
    View.OnClickListener menuListenerGet = mMenuListener;
    CharSequence titleGet = mTitle;
    View.OnClickListener saveListenerGet = mSaveListener;
    Boolean isIsLoading = mIsLoading;
    Boolean isIsBusy = mIsBusy;
    String photoUrlGet = mPhotoUrl;
    Boolean isIsEmpty = mIsEmpty;
    boolean isIsLoadingNot = false;
    boolean isBusy = false;
    boolean isEmpty = false;
    boolean isEmptyNot = false;
    if ((dirtyFlags & 0x220L) != 0) {
      // safeUnbox maps null to false, so a null mIsLoading gives isIsLoadingNot = true, the same
      // result as an explicit false.
      isIsLoadingNot = safeUnbox(!safeUnbox(isIsLoading));
    }
    if ((dirtyFlags & 0x240L) != 0) {
      isBusy = safeUnbox(isIsBusy);
    }
    if ((dirtyFlags & 0x300L) != 0) {
      // Example: setIsEmpty(true) sets 0x100, so the 0x300 test passes with isEmpty = true and
      // isEmptyNot = false. photoView then gets setInvisible(true) and the placeholder gets
      // setInvisible(false); a null flag acts as false and swaps them.
      isEmpty = safeUnbox(isIsEmpty);
      isEmptyNot = safeUnbox(!isEmpty);
    }
    if ((dirtyFlags & 0x300L) != 0) {
        ViewUtilsKt.setInvisible(this.placeholderView, isEmptyNot);
        ViewUtilsKt.setInvisible(this.photoView, isEmpty);
    }
    if ((dirtyFlags & 0x220L) != 0) {
        // The save button's setGone argument is the negation of mIsLoading: it is true when not
        // loading or when the flag is null.
        ViewUtilsKt.setGone(this.saveButton, isIsLoadingNot);
    }
    if ((dirtyFlags & 0x210L) != 0) {
        this.saveButton.setOnClickListener(saveListenerGet);
    }
    if ((dirtyFlags & 0x240L) != 0) {
        ViewUtilsKt.setVisible(this.progressView, isBusy);
        // The progress indicator and its container share one flag and are always toggled together.
        ViewUtilsKt.setVisible(this.progressContainer, isBusy);
    }
    if ((dirtyFlags & 0x202L) != 0) {
        TextViewBindingAdapter.setText(this.nameView, nameGet);
    }
    if ((dirtyFlags & 0x201L) != 0) {
        // On a full rebind (0x200) both the Uri and the URL branches run, and the URL load is
        // issued second on the same photoView; when only one source has changed, only its own load
        // is issued.
        ViewUtilsKt.loadImageUri(this.photoView, photoUriGet, null);
    }
    if ((dirtyFlags & 0x280L) != 0) {
        ViewUtilsKt.loadImageUrl(this.photoView, photoUrlGet, null);
    }
    if ((dirtyFlags & 0x204L) != 0) {
        // The menu listener is attached to actionView, not to the root layout.
        this.actionView.setOnClickListener(menuListenerGet);
    }
    if ((dirtyFlags & 0x208L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, titleGet);
    }
  }
}
