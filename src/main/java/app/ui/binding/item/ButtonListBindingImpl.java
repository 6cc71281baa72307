/*
 * Binds the settings screen. Each setter stores its value, sets a dirty bit and requests a rebind;
 * executeBindings later applies only the parts whose bits are set. The bits are 0x2 for the view
 * state, 0x4 for the click listener and 0x8 for the full refresh from invalidateAll. Option values
 * in the view state decide whether the action button is enabled and which icon, if any, the
 * indicator shows. The included divider binding is refreshed and executed alongside this one.
 */
package app.ui.binding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import arrow.core.None;
import arrow.core.Option;
import arrow.core.Some;
import app.guardians.mapping.ViewUtilsKt;
import app.binding2.DividerBinding;
import app.binding2.ToolbarBinding2;
import guardians.settings.presentation.ActivityRecognitionViewState;

import com.google.android.material.button.MaterialButton;
import com.bradanix.presentation.R;

import kotlin.NoWhenBranchMatchedException;

public class ButtonListBindingImpl extends ButtonListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eleven view slots; slot 1, the footer layout, hosts the divider layout, whose
        // binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"widget_silver_divider"}, new int[]{5}, new int[]{R.layout.widget_silver_divider});
        // Views that have ids but no expressions get fixed slots 6 to 10 in the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obromex.guardians.settings.R.id.app_language_title_text_view, 6);
        sViewsWithIds.put(com.obromex.guardians.settings.R.id.languages_recycler_view, 7);
        sViewsWithIds.put(com.obromex.guardians.settings.R.id.title_text_view, 8);
        sViewsWithIds.put(com.obromex.guardians.settings.R.id.desc_text_view, 9);
        sViewsWithIds.put(com.obromex.guardians.settings.R.id.action_barrier, 10);
    }

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-refresh bit 0x8.
     */
    public long mDirtyFlags = -1L;

    public ButtonListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private ButtonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must match sIncludes and sViewsWithIds: 3 is the action button, 2 the
        // indicator, 5 the divider binding and 7 the list.
        super(bindingComponent, root, 1, (Barrier) bindings[10], (MaterialButton) bindings[3], (TextView) bindings[6], (TextView) bindings[9], (DividerBinding) bindings[5], (RecyclerView) bindings[7], (ImageView) bindings[2], (TextView) bindings[8]);
        actionButton.setTag(null);
        setContainedBinding(divider);
        // The toolbar is bound but its binding is not kept
        if (bindings[4] != null) {
            ToolbarBinding2.bind((View) bindings[4]);
        }
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        footerLayout = (ConstraintLayout) bindings[1];
        footerLayout.setTag(null);
        indicator.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The included divider can be dirty on its own, so its state is checked after this
        // binding's flags.
        if (divider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        divider.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        ActivityRecognitionViewState viewState = null;
        View.OnClickListener clickListener = null;
        // Copying and clearing under the lock keeps bits set during this pass for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewState = mViewState;
        clickListener = mClickListener;

        boolean statusIcon = false;
        boolean actionButtonIsEnabled = false;
        Integer indicatorIconIcon = null;
        boolean indicatorIconIsVisible = false;

        // bit 0x2 marks a changed view state
        long dirtyFlags2 = dirtyFlags & ((0xaL));
        // Mask 0xa is the view-state bit or the full-refresh bit. With a null view state the
        // button gets false, the icon stays null and the indicator's flag becomes true.
        if (dirtyFlags2 != 0) {
            Option<Integer> icon = null;
            if (viewState != null) {
                Option<Boolean> isEnabled = viewState.isActivityRecognitionEnabled();
                Boolean viewIsEnabled;
                // None means not enabled and Some carries the flag; any other Option subtype
                // raises NoWhenBranchMatchedException.
                if (isEnabled instanceof None) {
                    viewIsEnabled = Boolean.FALSE;
                } else if (isEnabled instanceof Some) {
                    viewIsEnabled = ((Some<Boolean>) isEnabled).getValue();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                actionButtonIsEnabled = viewIsEnabled;

                icon = viewState.getStatusIcon();
                indicatorIconIsVisible = icon.isDefined();
            }
            if (icon != null) {
                indicatorIconIcon = icon.orNull();
            }
            statusIcon = !indicatorIconIsVisible;
        }

        // Mask 0xc is the listener bit or the full-refresh bit, so a view-state-only change skips
        // it: 0x2 & 0xc = 0.
        if ((dirtyFlags & 0xcL) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        if (dirtyFlags2 != 0) {
            // The indicator gets the inverted icon-presence flag, and its image is set from the
            // resource id or cleared when the id is null.
            ViewUtilsKt.animateGone(this.actionButton, actionButtonIsEnabled);
            ViewUtilsKt.animateGone(this.indicator, statusIcon);
            ViewUtilsKt.setImageResourceOrClear(this.indicator, indicatorIconIcon);
        }
        // Runs the divider's own pending bindings on every pass, even when none of this binding's
        // bits were set.
        executeBindingsOn(this.divider);
    }

    @Override
    public void setViewState(ActivityRecognitionViewState viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so these variables are set only through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
