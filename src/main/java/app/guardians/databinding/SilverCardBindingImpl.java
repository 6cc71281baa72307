/*
 * Binds one troubleshoot card to a TroubleshootItem and a click listener, using 0x2 for the item,
 * 0x4 for the listener and 0x8 for a full rebind. executeBindings() takes and clears the bits in
 * one locked step and updates only the views they select. The item's fields come as Result values:
 * a Success counts as present and a Failure as absent. The included divider binding is
 * invalidated, checked and executed together with this one.
 */
package app.guardians.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding2.DividerBinding;
import app.guardians.mapping.ViewUtilsKt;
import app.places.troubleshoot.TroubleshootAction;
import app.places.troubleshoot.TroubleshootItem;
import app.presentation.view.TextViewBindings;

import core.result.Result;
import com.bradanix.presentation.R;

import kotlin.NoWhenBranchMatchedException;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SilverCardBindingImpl extends SilverCardBinding  {

    /**
     * The 7 slots are the root (0), icon (1), subtitle (2), title (3), button (4), divider binding
     * (5) and barrier (6), and the barrier is found by its id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"widget_silver_divider"},
            new int[] {5},
            new int[] {R.layout.widget_silver_divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obromex.guardians.troubleshoot.R.id.action_barrier, 6);
    }
    /**
     * Starts at -1, so every bit reads as pending until the constructor's invalidateAll() sets it
     * to 0x8.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView0;

    public SilverCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SilverCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (DividerBinding) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.button.setTag(null);
        this.title.setTag(null);
        // Links divider as a child of this binding, so the divider's rebind requests go through
        // this one.
        setContainedBinding(this.divider);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This needs every field in place first, because invalidateAll() touches divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks used in executeBindings(), so one pass rewrites the
                // listener and every item-driven view.
                mDirtyFlags = 0x8L;
        }
        // Invalidating the divider keeps its bindings in step; they run when
        // executeBindingsOn(divider) is reached.
        divider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending divider bindings keep this card reporting pending even when its own bits are
        // zero.
        if (divider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setButtonState(TroubleshootItem ButtonState) {
        this.mButtonState = ButtonState;
        synchronized(this) {
            // Example: this bit alone passes the 0xa mask but not 0xc, so texts, icons and button
            // state refresh while the listener stays as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(127);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A setter called during this pass sets its bit again after the clear, so the change
            // is picked up by the next pass.
            mDirtyFlags = 0L;
        }
        TroubleshootItem ButtonState = mButtonState;
        android.view.View.OnClickListener clickListener = mClickListener;
        long buttonStateDirty = 0xaL & dirtyFlags;
        boolean ButtonStateButtonTextVisible = false;
        java.lang.Integer ButtonStateButtonIcon = null;
        java.lang.CharSequence ButtonStateSubtitle;
        java.lang.CharSequence ButtonStateTitle;
        java.lang.Integer ButtonStateButtonTextTextRes;
        boolean ButtonStateIconVisible;
        java.lang.Integer ButtonStateIcon;
        if (buttonStateDirty != 0L) {
            Result<kotlin.Unit, Integer> iconEither;
            Result textResEither;
            boolean hasAction;
            Result buttonIconEither;
            boolean hasIcon;
            if (ButtonState != null) {
                iconEither = ButtonState.getIcon();
                textResEither = ButtonState.getAction();
                // map the action to its text resource
                if (textResEither instanceof Result.Success) {
                    Integer textRes = ((TroubleshootAction) ((Result.Success) textResEither).getValue()).getText();
                    textResEither = new Result.Success<>(textRes);
                } else if (!(textResEither instanceof Result.Failure)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Checked on ButtonState.getAction() itself, not on the mapped copy.
                hasAction = ButtonState.getAction() instanceof Result.Success;
                ButtonStateSubtitle = ButtonState.getMessage();
                ButtonStateTitle = ButtonState.getTitle();
                buttonIconEither = ButtonState.getAction();
                // map the action to its icon
                if (buttonIconEither instanceof Result.Success) {
                    Integer actionIcon = ((TroubleshootAction) ((Result.Success) buttonIconEither).getValue()).getIcon();
                    buttonIconEither = new Result.Success<>(actionIcon);
                } else if (!(buttonIconEither instanceof Result.Failure)) {
                    throw new NoWhenBranchMatchedException();
                }
                hasIcon = ButtonState.getIcon() instanceof Result.Success;
            } else {
                hasIcon = false;
                hasAction = false;
                iconEither = null;
                textResEither = null;
                ButtonStateSubtitle = null;
                ButtonStateTitle = null;
                buttonIconEither = null;
            }
            // Only a Success yields a resource. A Failure or a null state gives null, so a Failure
            // icon makes setImageResourceOrClear() receive null.
            ButtonStateIcon = iconEither instanceof Result.Success ? (Integer) ((Result.Success) iconEither).getValue() : null;
            ButtonStateButtonTextTextRes = textResEither instanceof Result.Success ? (Integer) ((Result.Success) textResEither).getValue() : null;
            // Whatever its name says, this is true when there is no action, and it is used to hide
            // the button and to show the divider.
            ButtonStateButtonTextVisible = !hasAction;
            // True when the icon is a Failure or the state is null, and it hides the icon view.
            ButtonStateIconVisible = !hasIcon;
            if (buttonIconEither instanceof Result.Success) {
                ButtonStateButtonIcon = (Integer) ((Result.Success) buttonIconEither).getValue();
            }
        } else {
            ButtonStateIconVisible = false;
            ButtonStateButtonTextTextRes = null;
            ButtonStateIcon = null;
            ButtonStateSubtitle = null;
            ButtonStateTitle = null;
        }
        // Reapplied on the listener bit or a full rebind, including when the listener is null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.button.setOnClickListener(clickListener);
        }
        if (buttonStateDirty != 0L) {
            ViewUtilsKt.setButtonIcon(this.button, ButtonStateButtonIcon);
            // Example: a state whose action is a Failure hides the button and calls
            // divider.setVisible(true); a Success action shows the button and passes false.
            ViewUtilsKt.setGone(this.button, ButtonStateButtonTextVisible);
            TextViewBindings.setTextResource(this.button, ButtonStateButtonTextTextRes);
            TextViewBindingAdapter.setText(this.title, ButtonStateTitle);
            this.divider.setVisible(ButtonStateButtonTextVisible);
            ViewUtilsKt.setGone(this.icon, ButtonStateIconVisible);
            ViewUtilsKt.setImageResourceOrClear(this.icon, ButtonStateIcon);
            TextViewBindingAdapter.setText(this.subtitle, ButtonStateSubtitle);
        }
        // Runs the divider's bindings after this card's, so the visibility set above applies in
        // this pass.
        executeBindingsOn(divider);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any observed field, so field changes never set dirty bits here.
        return false;
    }
}
