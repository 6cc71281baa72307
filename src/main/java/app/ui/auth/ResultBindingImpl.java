/*
 * Shows a spinner while the verified flag is true, and a countdown label while the timer state
 * reports it has started. Each setter records its value, sets a dirty bit under the lock and
 * requests a rebind. executeBindings takes and clears the bits, then updates only the views whose
 * inputs changed. The constructor wires views from the mapped array, clears their binding tags and
 * marks everything dirty for the first pass.
 */
package app.ui.auth;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import auth.presentation.TimerViewState;
import app.guardians.mapping.ViewUtilsKt;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.bradanix.auth.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ResultBindingImpl extends ResultBinding  {

    /**
     * Slots 3 to 10 come from view ids. Slots 1 and 2, the timer label and the progress indicator,
     * are found by binding tags.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    static {
        SPARSE_VIEW_IDS.put(R.id.img_phone, 3);
        SPARSE_VIEW_IDS.put(R.id.title_text_view, 4);
        SPARSE_VIEW_IDS.put(R.id.subtitle_text_view, 5);
        SPARSE_VIEW_IDS.put(R.id.bottom_images_barrier, 6);
        SPARSE_VIEW_IDS.put(R.id.bottom_clouds_image_view, 7);
        SPARSE_VIEW_IDS.put(R.id.hand_1_image_view, 8);
        SPARSE_VIEW_IDS.put(R.id.hand_2_image_view, 9);
        SPARSE_VIEW_IDS.put(R.id.hand_3_image_view, 10);
    }
    public final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 is resultModel, 0x2 is isVerified and 0x4 is a full refresh. -1 keeps every bit
     * set until invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    public ResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: index 0 is the root layout and 1 to 10 are the child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, SPARSE_VIEW_IDS));
    }

    private ResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // labelB receives slot 1, the view that executeBindings fills with the timer text.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (Barrier) bindings[6], (ImageView) bindings[8],
                (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[3],
                (CircularProgressIndicator) bindings[2], (TextView) bindings[5], (TextView) bindings[1],
                (TextView) bindings[4]);
        this.progressIndicator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelB.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits: 0x4 alone satisfies both the 0x5 and 0x6 masks, so
                // every bound view updates.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVerified(Boolean Verified) {
        this.isVerified = Verified;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setResultModel(TimerViewState ResultModel) {
        this.resultModel = ResultModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen together under the lock, so a setter racing with this pass keeps
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimerViewState resultModel = this.resultModel;
        Boolean verified = this.isVerified;
        String resultModelTimer = null;
        boolean androidDatabindingViewDataBindingSafeUnboxResult = false;
        boolean resultModelIsStarted = false;

        // With resultModel null, the timer stays null and started stays false, so labelB gets null
        // text and is hidden.
        if ((dirtyFlags & 0x5L) != 0) {
            if (resultModel != null) {
                resultModelTimer = resultModel.getTimer();
                resultModelIsStarted = resultModel.isStarted();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag hides the spinner
            // instead of failing on unboxing.
            androidDatabindingViewDataBindingSafeUnboxResult = ViewDataBinding.safeUnbox(verified);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewUtilsKt.setVisible(this.progressIndicator, androidDatabindingViewDataBindingSafeUnboxResult);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelB, resultModelTimer);
            ViewUtilsKt.setVisible(this.labelB, resultModelIsStarted);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches by BR id. An unrecognized id returns false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (com.obromex.guardians.BR.verified == variableId) {
            setVerified((Boolean) variable);
        } else if (com.obromex.guardians.BR.resultModel == variableId) {
            setResultModel((TimerViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so rebinding is driven only by the setters.
        return false;
    }
}
