/*
 * Applies four bindable values to the phone number layout's views. Setters store a value, set one
 * bit of mDirtyFlags under the lock and request a rebind. executeBindings takes and clears those
 * bits and updates only the matching views. The constructor resolves eight view slots with
 * mapBindings and calls invalidateAll; its bit 0x10 is in every mask, so the first pass updates
 * all bound views.
 */
package app.feedback.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.guardians.mapping.ViewUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bradanix.feedback.R;

public class PhoneNumberBindingImpl extends PhoneNumberBinding {

  /**
   * Slots 5 to 7 are found by resource id through this map. Slots 0 to 4 are the views whose tags
   * the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text_view, 5);
    sViewsWithIds.put(R.id.phone_number_text_input_layout, 6);
    sViewsWithIds.put(R.id.phone_number_edit_text, 7);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Bits: 0x1 buttonsEnabled, 0x2 progressVisible, 0x4 secondary listener, 0x8 primary listener
   * and 0x10 full invalidate. The starting value of -1 makes hasPendingBindings true before the
   * first pass.
   */
  public long mDirtyFlags = -1L;

  public PhoneNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private PhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is passed as the primary button and slot 2 as the secondary one. Each cast throws
    // ClassCastException if the view in that slot has another type.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[3]
        , (MaterialButton) bindings[2]
        , (TextView) bindings[1]
        , (CircularProgressIndicator) bindings[4]
        , (TextInputEditText) bindings[7]
        , (TextInputLayout) bindings[6]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.statusText.setTag(null);
    this.progressIndicator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 alone is enough, because every check in executeBindings includes it in its mask.
        mDirtyFlags = 0x10L;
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
    if (85 == variableId) {
      setButtonsEnabled((Boolean) variable);
    }
    else if (136 == variableId) {
      setSecondaryClickListener((View.OnClickListener) variable);
    }
    else if (115 == variableId) {
      setProgressVisible((Boolean) variable);
    }
    else if (133 == variableId) {
      setPrimaryClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setButtonsEnabled(@Nullable Boolean buttonsEnabled) {
    this.mButtonsEnabled = buttonsEnabled;
    synchronized(this) {
      // Bit 0x1 reaches the two 0x11 checks, which unbox the flag and then update statusText.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }

  @Override
  public void setSecondaryClickListener(@Nullable View.OnClickListener secondaryClickListener) {
    this.mSecondaryClickListener = secondaryClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(136);
    super.requestRebind();
  }

  @Override
  public void setProgressVisible(@Nullable Boolean progressVisible) {
    this.mProgressVisible = progressVisible;
    synchronized(this) {
      // Bit 0x2 matches the two 0x12 checks: the first unboxes the flag, the second updates both
      // buttons and progressIndicator.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public void setPrimaryClickListener(@Nullable View.OnClickListener primaryClickListener) {
    this.mPrimaryClickListener = primaryClickListener;
    synchronized(this) {
      // Bit 0x8 reaches only the 0x18 check, which sets primaryButton's listener.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(133);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing inside the lock means a setter that races with this pass sets its bit again for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean buttonsEnabled = mButtonsEnabled;
    Boolean progressVisible = mProgressVisible;
    View.OnClickListener secondaryClickListener = mSecondaryClickListener;
    View.OnClickListener primaryClickListener = mPrimaryClickListener;
    // These stay false when their bit is clear, and the same mask then skips the views that read
    // them.
    boolean buttonsEnabledJavaLangBooleanTrue = false;
    boolean progressVisibleJavaLangBooleanTrue = false;

    if ((dirtyFlags & 0x11L) != 0) {
      buttonsEnabledJavaLangBooleanTrue = ViewDataBinding.safeUnbox(buttonsEnabled);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      progressVisibleJavaLangBooleanTrue = ViewDataBinding.safeUnbox(progressVisible);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.primaryButton.setOnClickListener(primaryClickListener);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // while in progress the buttons are hidden and the indicator is shown
      ViewUtilsKt.animateGone(this.primaryButton, progressVisibleJavaLangBooleanTrue);
      ViewUtilsKt.animateGone(this.secondaryButton, progressVisibleJavaLangBooleanTrue);
      // progressIndicator gets the same flag as the buttons, but through setVisible instead of an
      // animated call.
      ViewUtilsKt.setVisible(this.progressIndicator, progressVisibleJavaLangBooleanTrue);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.secondaryButton.setOnClickListener(secondaryClickListener);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      // statusText follows buttonsEnabled, with null read as false.
      ViewUtilsKt.animateVisible(this.statusText, buttonsEnabledJavaLangBooleanTrue);
    }
  }
}
