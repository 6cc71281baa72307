/*
 * Generated binding that pushes an ActionItemUiModel into the item row. setState stores the model,
 * marks it dirty and requests a rebind. The framework later calls executeBindings, which takes and
 * clears the dirty flags under the object's lock. It then writes the avatar and user name to the
 * icon, the display date to the title and the message to the subtitle. Nothing is written while
 * neither flag bit is set.
 */
package b.a.a.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.guardians.mapping.ViewUtilsKt;
import app.feed.actionitem.ActionItemUiModel;
import app.image.model.ImageSource;
import arrow.core.Option;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemBindingImpl extends ItemBinding {
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    public ItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root layout, 1 the icon, 2 the subtitle and 3 the title, matching
        // the casts in the next constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // -1 sets every dirty bit until invalidateAll() narrows the flags to 2, the full-rebind bit.
        this.mDirtyFlags = -1;
        this.icon.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        // Tags the root view with this binding so the framework can find the binding from the view
        // later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a setState during binding sets
        // fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ActionItemUiModel actionItemUiModel = this.state;
        // bit 0: state changed, bit 1: full rebind requested
        long changed = dirtyFlags & 3;
        String fallback = null;
        ImageSource avatar = null;
        String message;
        CharSequence displayDateTime;
        String userName;
        if (changed != 0) {
            Option<CharSequence> dateTimeOption;
            Option<ImageSource> avatarOption;
            Option<String> userNameOption;
            // A null model leaves every value null, so the title and subtitle get null text and
            // the icon call gets a null avatar and user name.
            if (actionItemUiModel != null) {
                dateTimeOption = actionItemUiModel.getDisplayDateTime();
                message = actionItemUiModel.getMessage();
                avatarOption = actionItemUiModel.getAvatar();
                userNameOption = actionItemUiModel.getUserName();
            } else {
                dateTimeOption = null;
                message = null;
                userNameOption = null;
                avatarOption = null;
            }
            // getOrNull turns an empty Option into null. Because fallback is null, an absent user
            // name also ends up null.
            displayDateTime = dateTimeOption != null ? dateTimeOption.getOrNull() : null;
            avatar = avatarOption != null ? avatarOption.getOrNull() : null;
            userName = userNameOption != null ? userNameOption.getOrNull() : fallback;
        } else {
            userName = null;
            displayDateTime = null;
            message = null;
        }
        if (changed != 0) {
            ViewUtilsKt.setImageOrPlaceholder(this.icon, avatar, userName);
            TextViewBindingAdapter.setText(this.title, displayDateTime);
            TextViewBindingAdapter.setText(this.subtitle, message);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setState(ActionItemUiModel actionItemUiModel) {
        this.state = actionItemUiModel;
        synchronized (this) {
            // OR keeps bits from earlier calls until the next executeBindings() clears them.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the model can only be set through setState.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
