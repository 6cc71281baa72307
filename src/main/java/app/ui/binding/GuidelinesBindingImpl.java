/*
 * Applies a loading flag and a click listener to the guidelines screen and drives an included
 * toolbar binding as a child. The setters set bits 0x4 and 0x2 and request a rebind. invalidateAll
 * sets 0x8 and also invalidates the toolbar. executeBindings ends by executing the toolbar's
 * pending bindings, so parent and child refresh together. The toolbar color is written only on a
 * full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding;
import app.guardians.mapping.ViewUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.bradanix.presentation.R;

public class GuidelinesBindingImpl extends GuidelinesBinding  {

    /**
     * Sized for the five binding slots. It records which layout is included under slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar include sits inside the root (slot 0), and its binding is stored in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_custom_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The recycler has an id but no binding tag, so it is located by id and placed in slot 4.
        sViewsWithIds.put(com.obromex.guardians.volunteers.R.id.guidelines_recycler_view, 4);
    }

    public final ConstraintLayout rootLayout;

    public GuidelinesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GuidelinesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included toolbar arrives in slot 3 as a ready binding, not as a raw view.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[1]
            , (RecyclerView) bindings[4]
            , (CircularProgressIndicator) bindings[2]
            , (ToolbarBinding) bindings[3]
            );
        this.actionButton.setTag(null);
        this.progressIndicator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too; otherwise its views would keep stale values after a full
        // refresh.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for the whole screen.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(java.lang.Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // Bit 0x4 feeds the 0xc mask, which sets button and indicator visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 feeds the 0xa mask, which sets the action button's listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean javaLangBooleanFalseLoadingBoolean = false;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.Boolean loading = this.loading;

        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox maps a null loading value to false, so an unset flag is handled like not
            // loading.
            javaLangBooleanFalseLoadingBoolean = ViewDataBinding.safeUnbox(loading);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The button and the indicator receive the same flag through opposite adapters.
            ViewUtilsKt.setInvisible(this.actionButton, javaLangBooleanFalseLoadingBoolean);
            ViewUtilsKt.setVisible(this.progressIndicator, javaLangBooleanFalseLoadingBoolean);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the full-refresh bit reaches this branch, so the color resource is resolved
            // once per invalidation rather than on every input change.
            this.toolbarBinding.setColor(ViewDataBinding.getColorFromResource(getRoot(), com.obromex.guardians.volunteers.R.color.apricot_peach));
        }
        // Runs after this binding's own views are written, so the toolbar applies the color just
        // passed to it.
        executeBindingsOn(toolbarBinding);
    }
    // One bit per bound variable that still has to be applied; all bits are set until the first bind.
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
