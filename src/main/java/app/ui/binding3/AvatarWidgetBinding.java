/*
 * A concrete binding for the horizontal avatar item that has no variables to bind. Its only dirty
 * bit, 0x1, is set by invalidateAll and cleared by executeBindings, which updates no view. It
 * gives access to the root layout and the avatar widget found while mapping.
 */
package app.ui.binding3;

import android.view.View;

import com.bradanix.list.R;
import androidx.databinding.DataBindingComponent;

public class AvatarWidgetBinding extends AbstractAvatarBinding  {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // The avatar widget is found by id into slot 1, and slot 0 is the root.
        sViewsWithIds.put(R.id.avatar_widget, 1)
        ;
    }

    public AvatarWidgetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private AvatarWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bradanix.list.presentation.widgets.GuardianAvatarWidget) bindings[1]
            );
        // Only the root's tag is cleared, because the avatar widget is found by its id.
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        // There is nothing to bind, so the pass only clears the flag and hasPendingBindings then
        // reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
