/*
 * Concrete binding for the address screen. Setters record a value, mark its dirty bit and request
 * a rebind. executeBindings snapshots and clears the bits under the lock, then writes the address
 * text into the input and the enabled state and click listener onto the save button, each only
 * when its own bit or the full-rebind bit is set.
 */
package app.logging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bradanix.presentation.core.widgets.TouchListenerView;
import com.obromex.guardians.places.R;

import app.binding2.ToolbarBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LocationPickerBinding extends AddressInputBinding {

    /**
     * Views with an id but no binding expression, each with its slot in the array from
     * mapBindings; slots 0 to 2 are the root, the address input and the save button.
     */
    public static final SparseIntArray viewsWithIds;

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.location_map_container, 4);
        sparseIntArray.put(R.id.select_location_map, 5);
        sparseIntArray.put(R.id.address_text_input_layout, 6);
        sparseIntArray.put(R.id.marker_image_view, 7);
    }

    public LocationPickerBinding(DataBindingComponent component, View view) {
        // Eight slots, 0 through 7, the highest holding the marker image.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewsWithIds));
    }

    private LocationPickerBinding(DataBindingComponent component, View view, Object[] objs) {
        // Slot 3 is the included toolbar layout, wrapped with ToolbarBinding.bind when present and
        // passed as null otherwise. The text input layout, marker image and map fragment are
        // passed, but the superclass does not keep them.
        super(component, view, 0, (TextInputLayout) objs[6], (TextInputEditText) objs[1], (TouchListenerView) objs[4], (ImageView) objs[7], (MaterialButton) objs[2], (FragmentContainerView) objs[5], objs[3] != null ? ToolbarBinding.bind((View) objs[3]) : null);
        this.dirtyFlags = -1L;
        // Tags are cleared on the bound views, and the binding then stores itself under the
        // library's dataBinding tag on the root.
        this.addressInput.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objs[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.saveButton.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 1 addressText, 2 saveClickListener, 4 buttonEnabled, 8 all
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CharSequence mAddressText = this.addressText;
        View.OnClickListener saveClickListener = this.saveClickListener;
        Boolean enabled = this.buttonEnabled;
        // The flag is unboxed only when bit 4 or the full-rebind bit 8 is set. safeUnbox turns a
        // null Boolean into false, so a flag that was never set leaves the button disabled.
        boolean isChecked = (dirty & 12L) == 0L ? false : ViewDataBinding.safeUnbox(enabled);
        if ((dirty & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.addressInput, mAddressText);
        }
        if ((dirty & 12L) != 0L) {
            this.saveButton.setEnabled(isChecked);
        }
        // Mask 10 is the listener bit 2 plus 8. A null listener is applied too, which removes the
        // previous one.
        if ((dirty & 10L) != 0L) {
            this.saveButton.setOnClickListener(saveClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public void setAddressText(CharSequence addressText) {
        this.addressText = addressText;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(10);
        this.requestRebind();
    }

    @Override
    public void setButtonEnabled(Boolean enabled) {
        this.buttonEnabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(45);
        this.requestRebind();
    }

    @Override
    public void setOnSaveClickListener(View.OnClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(166);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; only the typed setters update the variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
