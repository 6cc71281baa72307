/*
 * Concrete binding for the country-list layout. mapBindings walks the inflated tree once and fills
 * a five-slot array indexed by the numbers in VIEW_IDS, and the private constructor hands those
 * slots to the superclass. The layout binds no expressions, so the dirty-flag cycle only records
 * that a rebind was asked for, and executeBindings clears it.
 */
package app.ui.auth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bradanix.auth.R;

public class CountriesBindingImpl extends CountriesBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so indices
     * start at 1, and a size of 5 covers slots 0 to 4.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.query_text_input_layout, 2);
        VIEW_IDS.put(R.id.query_text_input_edit_text, 3);
        VIEW_IDS.put(R.id.countries_recycler_view, 4);
    }
    
    public long dirtyFlags = -1L ;
    public final ConstraintLayout rootLayout;
    public CountriesBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Five slots: the root plus the highest index, 4, used in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
        
    }
    private CountriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The toolbar slot holds the root of an included layout, so it is wrapped with
        // ToolbarBinding2.bind, or passed as null when that view is absent.
        super(bindingComponent, root, 0
            ,(RecyclerView) bindings[4]
            ,(TextInputEditText) bindings[3]
            ,(TextInputLayout) bindings[2]
            ,(bindings[1] != null) ? ToolbarBinding2.bind((View) bindings[1]) : null
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this instance under the dataBinding tag on the root, so a later lookup on the
        // same view finds this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the single bit 0x1 and schedules a rebind. With no
                // expressions, that rebind only resets the flag.
                dirtyFlags = 0x1L;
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
    public void executeBindings() {
        // this layout has no bound expressions, only the dirty state is reset
        synchronized(this) {
            dirtyFlags = 0;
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
