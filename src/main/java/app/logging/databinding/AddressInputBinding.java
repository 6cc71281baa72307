/*
 * Abstract data-binding base for an address entry screen with a text field, a map container and a
 * save button. Of the views passed in it keeps only those three, and it holds the address text,
 * save listener and enabled flag that a subclass applies through the three setters.
 */
package app.logging.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bradanix.presentation.core.widgets.TouchListenerView;

import app.binding2.ToolbarBinding;

public abstract class AddressInputBinding extends ViewDataBinding {

    public final TextInputEditText addressInput;

    public final TouchListenerView mapContainer;

    public final MaterialButton saveButton;

    public CharSequence addressText;

    public View.OnClickListener saveClickListener;

    /**
     * Boxed, so it can be null; LocationPickerBinding reads a null value as false.
     */
    public Boolean buttonEnabled;

    public AddressInputBinding(Object component, View root, int index, TextInputLayout addressInputLayout, TextInputEditText addressInput, TouchListenerView mapContainer, ImageView markerImage, MaterialButton saveButton, FragmentContainerView mapFragment, ToolbarBinding toolbar) {
        super(component, root, index);
        this.addressInput = addressInput;
        this.mapContainer = mapContainer;
        this.saveButton = saveButton;
    }

    public abstract void setAddressText(CharSequence addressText);

    public abstract void setButtonEnabled(Boolean enabled);

    public abstract void setOnSaveClickListener(View.OnClickListener saveClickListener);
}
