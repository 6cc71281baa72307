/*
 * Pushes the form's bindable values into its views. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings later takes and
 * clears the flags in one step and updates only the views whose bits are set. The constructor
 * finds the views once through mapBindings, clears their tags and calls invalidateAll, so the
 * first pass writes every view. setVariable routes numeric ids to the same setters.
 */
package app.feedback.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.TextBindingAdapters;
import app.guardians.mapping.ViewUtilsKt;
import app.binding2.ToolbarBinding2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bradanix.feedback.R;

public class FeedbackFormBindingImpl extends FeedbackFormBinding {

  /**
   * Maps the resource ids of four views to slots 9 to 12 of the bindings array. Slots 0 to 8 are
   * filled by mapBindings without this map, and those are exactly the views whose tags the
   * constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.tv_subject, 10);
    sViewsWithIds.put(R.id.spinner_subject, 11);
    sViewsWithIds.put(R.id.et_feedback, 12);
  }

  @NonNull
  public final NestedScrollView mboundView0;

  @NonNull
  public final ConstraintLayout mboundView1;

  /**
   * Each variable has one bit: 0x1 buttonsVisible, 0x2 secondary listener, 0x4 detailsVisible, 0x8
   * secondary text, 0x10 primary text, 0x20 footer and 0x40 primary listener. 0x80 is set by
   * invalidateAll. The field starts at -1, so hasPendingBindings is true even before invalidateAll
   * runs.
   */
  public long mDirtyFlags = -1L;

  public FeedbackFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Looks up 13 view slots, indices 0 to 12, from the inflated root before the private
    // constructor casts them to their widget types.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private FeedbackFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable fields, which is why onFieldChange has no case to handle. Slot 9 holds
    // the toolbar's root view and is wrapped with ToolbarBinding2.bind, or null when that slot is
    // empty.
    super(bindingComponent, root, 0
        , (TextInputEditText) bindings[12]
        , (TextInputLayout) bindings[3]
        , (MaterialButton) bindings[7]
        , (MaterialButton) bindings[8]
        , (Spinner) bindings[11]
        , bindings[9] != null ? ToolbarBinding2.bind((View) bindings[9]) : null
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[10]
        );
    // Clears the tags of the views in slots 0 to 8 before setRootTag records this binding on the
    // root view.
    this.etFeedbackWrapper.setTag(null);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.tvFeedback.setTag(null);
    this.tvFeedbackHint.setTag(null);
    this.tvReasonLabel.setTag(null);
    this.tvReasonNote.setTag(null);
    setRootTag(root);
    // Schedules the first full pass. Setters called before it runs only add bits, and that pass
    // still writes every bound view using the values current at that time.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x80 is part of every mask in executeBindings, so any bits
        // already set are covered anyway.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until an executeBindings pass clears the flags, and true again
      // after any setter call.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (160 == variableId) {
      setSecondaryClickListener((View.OnClickListener) variable);
    }
    else if (189 == variableId) {
      setSecondaryButtonText((CharSequence) variable);
    }
    else if (121 == variableId) {
      setPrimaryButtonText((CharSequence) variable);
    }
    else if (157 == variableId) {
      setPrimaryClickListener((View.OnClickListener) variable);
    }
    else if (224 == variableId) {
      setFooterText((CharSequence) variable);
    }
    else if (104 == variableId) {
      setButtonsVisible((Boolean) variable);
    }
    else if (81 == variableId) {
      setDetailsVisible((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSecondaryClickListener(@Nullable View.OnClickListener secondaryClickListener) {
    // Stores the value before raising bit 0x2, so the next pass reads it. notifyPropertyChanged
    // uses the same id that setVariable maps to this setter, and every other setter follows this
    // same pattern.
    this.mSecondaryClickListener = secondaryClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(160);
    super.requestRebind();
  }

  @Override
  public void setSecondaryButtonText(@Nullable CharSequence secondaryButtonText) {
    this.mSecondaryButtonText = secondaryButtonText;
    synchronized(this) {
      // Bit 0x8 reaches only the 0x88 check, so only secondaryButton's text is rewritten.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(189);
    super.requestRebind();
  }

  @Override
  public void setPrimaryButtonText(@Nullable CharSequence primaryButtonText) {
    this.mPrimaryButtonText = primaryButtonText;
    synchronized(this) {
      // Bit 0x10 reaches only the 0x90 check, which sets primaryButton's text.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(121);
    super.requestRebind();
  }

  @Override
  public void setPrimaryClickListener(@Nullable View.OnClickListener primaryClickListener) {
    this.mPrimaryClickListener = primaryClickListener;
    synchronized(this) {
      // Bit 0x40 reaches only the 0xc0 check, which replaces primaryButton's click listener.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(157);
    super.requestRebind();
  }

  @Override
  public void setFooterText(@Nullable CharSequence footerText) {
    this.mFooterText = footerText;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(224);
    super.requestRebind();
  }

  @Override
  public void setButtonsVisible(@Nullable Boolean buttonsVisible) {
    this.mButtonsVisible = buttonsVisible;
    synchronized(this) {
      // Bit 0x1 matches both 0x81 checks. The first unboxes the flag, then both buttons,
      // tvReasonLabel and tvReasonNote receive it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(104);
    super.requestRebind();
  }

  @Override
  public void setDetailsVisible(@Nullable Boolean detailsVisible) {
    this.mDetailsVisible = detailsVisible;
    synchronized(this) {
      // Bit 0x4 matches both 0x84 checks. The first unboxes detailsVisible, then
      // etFeedbackWrapper, tvFeedback and tvFeedbackHint receive it.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(81);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable objects are registered, because the field count is 0, so there is never a
    // change to report and the result is always false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reads and zeroes the flags as one locked step. A setter that runs during this pass sets its
    // bit again and triggers another pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copies each field once into a local, so every view in this pass sees one value per variable.
    Boolean buttonsVisible = mButtonsVisible;
    View.OnClickListener secondaryClickListener = mSecondaryClickListener;
    Boolean detailsVisible = mDetailsVisible;
    CharSequence secondaryButtonText = mSecondaryButtonText;
    CharSequence primaryButtonText = mPrimaryButtonText;
    CharSequence footerText = mFooterText;
    View.OnClickListener primaryClickListener = mPrimaryClickListener;
    // These defaults are used only when their bit is clear, and in that case the views that read
    // them are skipped too.
    boolean buttonsVisibleJavaLangBooleanTrue = false;
    boolean detailsVisibleJavaLangBooleanTrue = false;

    // Each mask is one variable's bit OR 0x80. For example, after only setFooterText the flags are
    // 0x20, so only 0xa0 matches and a single setText call runs. safeUnbox turns null into
    // false.
    if ((dirtyFlags & 0x81L) != 0) {
      buttonsVisibleJavaLangBooleanTrue = ViewDataBinding.safeUnbox(buttonsVisible);
    }
    if ((dirtyFlags & 0x84L) != 0) {
      detailsVisibleJavaLangBooleanTrue = ViewDataBinding.safeUnbox(detailsVisible);
    }
    if ((dirtyFlags & 0x84L) != 0) {
      ViewUtilsKt.animateVisible(this.etFeedbackWrapper, detailsVisibleJavaLangBooleanTrue);
      ViewUtilsKt.animateVisible(this.tvFeedback, detailsVisibleJavaLangBooleanTrue);
      ViewUtilsKt.animateVisible(this.tvFeedbackHint, detailsVisibleJavaLangBooleanTrue);
    }
    // A null listener is passed through and replaces any earlier listener on primaryButton.
    if ((dirtyFlags & 0xc0L) != 0) {
      this.primaryButton.setOnClickListener(primaryClickListener);
    }
    if ((dirtyFlags & 0x90L) != 0) {
      TextBindingAdapters.setText(this.primaryButton, primaryButtonText);
    }
    if ((dirtyFlags & 0x81L) != 0) {
      // One flag drives both buttons and the two reason texts together. With buttonsVisible null,
      // all four receive false.
      ViewUtilsKt.animateVisible(this.primaryButton, buttonsVisibleJavaLangBooleanTrue);
      ViewUtilsKt.animateVisible(this.secondaryButton, buttonsVisibleJavaLangBooleanTrue);
      ViewUtilsKt.animateVisible(this.tvReasonLabel, buttonsVisibleJavaLangBooleanTrue);
      ViewUtilsKt.animateVisible(this.tvReasonNote, buttonsVisibleJavaLangBooleanTrue);
    }
    if ((dirtyFlags & 0x82L) != 0) {
      this.secondaryButton.setOnClickListener(secondaryClickListener);
    }
    if ((dirtyFlags & 0x88L) != 0) {
      TextBindingAdapters.setText(this.secondaryButton, secondaryButtonText);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
      // The footer text goes to tvReasonNote, the same view whose visibility buttonsVisible
      // controls.
      TextBindingAdapters.setText(this.tvReasonNote, footerText);
    }
  }
}
