/*
 * Implements ShareOptionsBinding with a dirty bit mask: the second listener is bit 1, the first
 * listener bit 2, data bit 4, and invalidateAll sets 8, which every mask below includes.
 * executeBindings takes and clears the mask under the lock. It then unpacks the ContactUiModel
 * into a photo, a display name and the phone's validity, formatted number and error message, and
 * sets the row views from them. Each listener is applied only when its own bit or 8 is set.
 */
package app.contacts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.button.MaterialButton;

import app.contacts.presentation.ContactUiModel;
import app.contacts.presentation.PhoneUiModel;
import app.guardians.mapping.ViewUtilsKt;
import app.image.model.ImageSource;
import app.presentation.view.TextViewBindings;
import arrow.core.Option;
import androidx.databinding.DataBindingComponent;
import app.binding.adapters.TextBindingAdapters;

public class ShareOptionsBindingImpl extends ShareOptionsBinding {

    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    public ShareOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has seven slots and no id table, with the root at 0 and the six bound views at
        // 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ShareOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (MaterialButton) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[1], (MaterialButton) bindings[6]);
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.iconImage.setTag(null);
        this.secondaryButton.setTag(null);
        // Tags the root so the library can find this binding from it, then invalidateAll sets the
        // flags to 8 for the first full bind.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener secondListener = this.mSecondListener;
        View.OnClickListener firstListener = this.mFirstListener;
        ContactUiModel data = this.mData;
        long dataFlags = dirtyFlags & 0xCL;
        boolean phoneValid = false;
        ImageSource photo;
        String displayName;
        String formattedNumber;
        int detailColor;
        CharSequence errorMessage;
        // 0xC is the data bit or invalidate.
        if (dataFlags != 0L) {
            PhoneUiModel phone;
            // A null data or a null phone leaves the strings, the photo and the error null and
            // phoneValid false. The detail color then comes from the carnation resource, and both
            // buttons receive setGone(false).
            if (data != null) {
                photo = data.getPhoto();
                displayName = data.getDisplayName();
                phone = data.getPhone();
            } else {
                phone = null;
                photo = null;
                displayName = null;
            }

            Option<CharSequence> validationError;
            if (phone != null) {
                phoneValid = phone.isPhoneNumberValid();
                validationError = phone.getValidationErrorMessage();
                formattedNumber = phone.getFormattedNumber();
            } else {
                formattedNumber = null;
                validationError = null;
            }

            if (dataFlags != 0L) {
                dirtyFlags |= phoneValid ? 32L : 16L;
            }

            detailColor = ViewDataBinding.getColorFromResource(this.detailText,
                    phoneValid ? com.bradanix.contacts.R.color.textColorPrimary : com.bradanix.contacts.R.color.carnation);
            if (validationError != null) {
                // orNull yields the wrapped text, or null for an empty Option, so in that case no
                // error message is bound.
                errorMessage = validationError.orNull();
            } else {
                errorMessage = null;
            }
        } else {
            detailColor = 0;
            formattedNumber = null;
            errorMessage = null;
            photo = null;
            displayName = null;
        }

        if ((dirtyFlags & 0xCL) != 0L) {
            // The message is set and then handed to setTextOrHide, which receives null when there
            // is no error.
            TextBindingAdapters.setText(this.titleText, errorMessage);
            TextViewBindings.setTextOrHide(this.titleText, errorMessage);
            // Example: if isPhoneNumberValid returns true, setGone receives true for both
            // actionButton and secondaryButton, and the number is colored with textColorPrimary.
            ViewUtilsKt.setGone(this.actionButton, phoneValid);
            TextBindingAdapters.setText(this.subtitleText, displayName);
            TextBindingAdapters.setText(this.detailText, formattedNumber);
            this.detailText.setTextColor(detailColor);
            // displayName goes along with the photo and is null when data is null.
            ViewUtilsKt.setImageOrPlaceholder(this.iconImage, photo, displayName);
            ViewUtilsKt.setGone(this.secondaryButton, phoneValid);
        }

        // 0xA is the first-listener bit 2 or invalidate, and a null listener clears the handler.
        if ((dirtyFlags & 0xAL) != 0L) {
            this.actionButton.setOnClickListener(firstListener);
        }

        // 9 is the second-listener bit 1 or invalidate.
        if ((dirtyFlags & 9L) != 0L) {
            this.secondaryButton.setOnClickListener(secondListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public void setData(ContactUiModel data) {
        this.mData = data;
        synchronized(this) {
            // setData alone sets bit 4, so 4 & 0xC is nonzero but 4 & 0xA and 4 & 9 are zero. The
            // row texts rebind, and both listeners stay as they were.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(33);
        this.requestRebind();
    }

    @Override
    public void setFirstClickListener(View.OnClickListener listener) {
        this.mFirstListener = listener;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(145);
        this.requestRebind();
    }

    @Override
    public void setSecondClickListener(View.OnClickListener listener) {
        this.mSecondListener = listener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(163);
        this.requestRebind();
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
