/*
 * Binds the help-offer screen with one dirty bit per variable: 0x1 for the secondary listener, 0x2
 * for the title, 0x4 for the primary listener, 0x8 for the description and 0x10 for progress, with
 * 0x20 for full invalidation. Each setter stores its value, sets its bit and requests a rebind.
 * executeBindings then clears the flags and updates only the views whose bit, or 0x20, is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.presentation.view.TextViewBindings;
import app.guardians.mapping.ViewUtilsKt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obromex.guardians.volunteers.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WantsToHelpBinding extends WantsToHelpBaseBinding {

    public static final  SparseIntArray sViewsWithIds = new SparseIntArray();
    public final         ConstraintLayout          rootLayout;
    public               long                      mDirtyFlags = -1L;

    static {
        // These two text views have no binding tag, so their ids are mapped to slots 6 and 7.
        // mapBindings fills 8 slots in all.
        sViewsWithIds.put(R.id.wants_to_help_text_view, 6);
        sViewsWithIds.put(R.id.terms_text_view, 7);
    }

    public WantsToHelpBinding(DataBindingComponent view, View root) {
        this(view, root, mapBindings(view, root, 8, null, sViewsWithIds));
    }

    private WantsToHelpBinding(DataBindingComponent view, View root, Object[] bindings) {
        // Slots 3 and 4 hold the buttons, slots 1 and 2 the title and description views, and slot
        // 5 the progress indicator. The base constructor assigns them by position.
        super(view, root, 0,
              (MaterialButton) bindings[3],
              (MaterialButton) bindings[4],
              (TextView) bindings[1],
              (CircularProgressIndicator) bindings[5],
              (TextView) bindings[7],
              (TextView) bindings[2],
              (TextView) bindings[6]);

        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        titleView.setTag(null);
        progressIndicator.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        descriptionView.setTag(null);
        // Tagging the root lets data binding return this instance for the view later.
        // invalidateAll then queues the first full pass.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a setter that runs during this
            // pass keeps its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        boolean showProgressBinding = false;
        View.OnClickListener secondaryClick = secondaryClickListener;
        CharSequence title = this.title;
        View.OnClickListener primaryClick = primaryClickListener;
        CharSequence description = this.description;
        Boolean showProgress = this.showProgress;
        long secondaryClickDirty = 0x21L & dirtyFlags;
        long titleDirty = 0x22L & dirtyFlags;
        long primaryClickDirty = 0x24L & dirtyFlags;
        long descriptionDirty = 0x28L & dirtyFlags;
        // Each mask pairs one variable's bit with 0x20, so after invalidateAll every block below
        // runs.
        long showProgressDirty = dirtyFlags & 0x30L;
        if (showProgressDirty != 0L) {
            // safeUnbox turns null into false. For example, a null showProgress passes false to
            // setInvisible for both buttons and false to setVisible for the indicator.
            showProgressBinding = ViewDataBinding.safeUnbox(showProgress);
        }

        if (primaryClickDirty != 0L) {
            primaryButton.setOnClickListener(primaryClick);
        }

        if (showProgressDirty != 0L) {
            // One flag drives all three views: true passes true to setInvisible for both buttons
            // and to setVisible for the indicator, so the buttons and the spinner switch together.
            ViewUtilsKt.setInvisible(primaryButton, showProgressBinding);
            ViewUtilsKt.setInvisible(secondaryButton, showProgressBinding);
            ViewUtilsKt.setVisible(progressIndicator, showProgressBinding);
        }

        if (secondaryClickDirty != 0L) {
            secondaryButton.setOnClickListener(secondaryClick);
        }

        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(titleView, title);
            // The same title is set as text and then handed to setTextOrHide.
            TextViewBindings.setTextOrHide(titleView, title);
        }

        if (descriptionDirty != 0L) {
            TextViewBindingAdapter.setText(descriptionView, description);
            // The description follows the same two steps as the title, on descriptionView.
            TextViewBindings.setTextOrHide(descriptionView, description);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is waiting, including 0x20 right after construction.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x20 alone, which every mask in executeBindings includes.
            mDirtyFlags = 0x20;
        }

        requestRebind();
    }

    /**
     * @param title The data
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        synchronized (this) {
            // Bit 0x2 reruns only the title block, unless 0x20 is also set.
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(52);
        requestRebind();
    }

    /**
     * @param showProgress The data
     */
    @Override
    public void setShowProgress(Boolean showProgress) {
        this.showProgress = showProgress;
        synchronized (this) {
            // Bit 0x10 reruns the progress block, which updates the two buttons and the indicator
            // together.
            mDirtyFlags |= 0x10;
        }

        notifyPropertyChanged(68);
        requestRebind();
    }

    /**
     * @param primaryClickListener A click listener
     */
    @Override
    public void setOnPrimaryClick(View.OnClickListener primaryClickListener) {
        this.primaryClickListener = primaryClickListener;
        synchronized (this) {
            // Bit 0x4 reattaches the primary button's listener on the next pass.
            mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(126);
        requestRebind();
    }

    /**
     * @param secondaryClickListener A click listener
     */
    @Override
    public void setOnSecondaryClick(View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
        synchronized (this) {
            // Bit 0x1 reattaches the secondary button's listener on the next pass.
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(162);
        requestRebind();
    }

    /**
     * @param description The data
     */
    @Override
    public void setDescription(CharSequence description) {
        this.description = description;
        synchronized (this) {
            // Bit 0x8 reruns the description block on the next pass.
            mDirtyFlags |= 8L;
        }

        notifyPropertyChanged(228);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so callers must use the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no observed field ever marks this binding dirty.
        return false;
    }
}
