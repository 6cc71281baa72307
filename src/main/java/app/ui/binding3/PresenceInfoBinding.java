/*
 * Binds a presence row in which Boolean flags, texts, a status colour and click listeners drive
 * the visibility, text and handlers of its buttons, labels, avatar, widget and progress indicator.
 * Each setter records its value in a field inherited from PresenceBinding, sets one dirty bit and
 * requests a rebind. executeBindings copies and clears the bits under the lock and derives unboxed
 * or negated flags only for dirty inputs. It then updates only the views whose mask matches. The
 * phonebook button is wired once to mCallback1, which calls the onDismiss function when clicked.
 */
package app.ui.binding3;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bradanix.list.R;

import app.guardians.mapping.ViewUtilsKt;
import app.presentation.view.TextViewBindings;
import app.ui.click.CallbackClickListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class PresenceInfoBinding extends PresenceBinding implements CallbackClickListener.Callback {

    /**
     * The three barriers are found by id and placed in slots 13 to 15; slots 0 to 12 come from
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.presence_info_barrier, 13);
        sViewsWithIds.put(R.id.common_ctas_barrier, 14);
        sViewsWithIds.put(R.id.forever_sharing_buttons_barrier, 15);
    }

    // Bit set of variables whose bindings still have to be applied
    public long mDirtyFlags = -1L;
    /**
     * Forwards clicks to _internalCallbackOnClick with source id 1; the field is final, so it is
     * attached to its view only once.
     */
    public final View.OnClickListener mCallback1;
    public final ConstraintLayout mboundView0;

    public PresenceInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: the tagged views in 0 to 12 plus the three id-mapped barriers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private PresenceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast to the view type the PresenceBinding constructor expects and
        // passed in that constructor's parameter order, which is not slot order.
        super(bindingComponent, root, 0, (com.google.android.material.textview.MaterialTextView) bindings[4], (com.google.android.material.button.MaterialButton) bindings[7], (androidx.constraintlayout.widget.Barrier) bindings[14], (com.google.android.material.button.MaterialButton) bindings[8], (android.widget.TextView) bindings[1], (androidx.constraintlayout.widget.Barrier) bindings[15], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[12], (com.google.android.material.button.MaterialButton) bindings[6], (com.google.android.material.button.MaterialButton) bindings[9], (androidx.constraintlayout.widget.Barrier) bindings[13], (com.bradanix.safety.presentation.widgets.PresenceInfoWidget) bindings[5], (com.google.android.material.button.MaterialButton) bindings[10], (com.google.android.material.button.MaterialButton) bindings[11]

        );
        // Clears the binding tags of the tag-mapped views; the barriers were found by id and are
        // not touched.
        this.presenceStatus.setTag(null);
        this.phonebookButton.setTag(null);
        this.inviteDateView.setTag(null);
        this.rejectedView.setTag(null);
        this.avatarImage.setTag(null);
        this.nameView.setTag(null);
        this.progressIndicator.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.acceptButton.setTag(null);
        this.undoButton.setTag(null);
        this.presenceWidget.setTag(null);
        this.actionButton.setTag(null);
        this.detailsButton.setTag(null);
        View view = root;
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Created before invalidateAll, so the listener already exists when the first pass binds
        // the phonebook button.
        this.mCallback1 = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80000 is the invalidate-all bit and is part of every mask in executeBindings.
            mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSummary(CharSequence summary) {
    }

    /**
     * Bits set by the setters: 0x1 isInPhonebook, 0x2 setOnAcceptClick, 0x4 title, 0x8 isLoading,
     * 0x10 isInvited, 0x20 isBusy, 0x80 isRejected, 0x100 statusColor, 0x200 subtitle, 0x400
     * isSelected, 0x800 onDismiss, 0x1000 isVisible, 0x2000 setOnRejectClick, 0x4000 setIsActive,
     * 0x8000 showActions, 0x10000 setOnCallClick, 0x20000 setOnUndoClick, 0x40000
     * setOnDetailsClick.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setIsInPhonebook(Boolean isInPhonebook) {
        this.isInPhonebook = isInPhonebook;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }

    @Override
    public void setIsRejected(Boolean isRejected) {
        this.isRejected = isRejected;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public void setIsInvited(Boolean isInvited) {
        this.isInvited = isInvited;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(83);
        requestRebind();
    }

    @Override
    public void setIsLoading(Boolean isLoading) {
        this.isLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
        requestRebind();
    }

    @Override
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(99);
        requestRebind();
    }

    @Override
    public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(103);
        requestRebind();
    }

    @Override
    public void setStatusColor(Integer statusColor) {
        this.statusColor = statusColor;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }

    @Override
    public void setIsActive(Boolean isEnabled) {
        // The value passed in as isEnabled is kept in the isActive field; setVariable reaches this
        // setter through BR.isEnabled.
        this.isActive = isEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(114);
        requestRebind();
    }

    @Override
    public void setShowActions(Boolean showActions) {
        this.showActions = showActions;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public void setOnDismiss(kotlin.jvm.functions.Function0 onDismiss) {
        this.onDismiss = onDismiss;
        synchronized (this) {
            // Bit 0x800 matches no mask in executeBindings. onDismiss is read only when the
            // phonebook button is clicked, so a new value takes effect on the next click even
            // before a rebind.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(132);
        requestRebind();
    }

    @Override
    public void setOnAcceptClick(View.OnClickListener onAcceptClick) {
        this.onDetailsClick = onAcceptClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(140);
        requestRebind();
    }

    @Override
    public void setOnRejectClick(View.OnClickListener onRejectClick) {
        this.onUndoClick = onRejectClick;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(156);
        requestRebind();
    }

    @Override
    public void setOnUndoClick(View.OnClickListener onUndoClick) {
        this.onCallClick = onUndoClick;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(159);
        requestRebind();
    }

    @Override
    public void setOnDetailsClick(View.OnClickListener onDetailsClick) {
        this.onAcceptClick = onDetailsClick;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(170);
        requestRebind();
    }

    @Override
    public void setOnCallClick(View.OnClickListener onCallClick) {
        this.onRejectClick = onCallClick;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(173);
        requestRebind();
    }

    @Override
    public void setIsBusy(Boolean isBusy) {
        this.isBusy = isBusy;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(191);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, so setters that run during this pass mark
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable is read once into a local, so the whole pass works from one snapshot even
        // if a setter replaces a field meanwhile.
        java.lang.CharSequence title = this.title;
        android.view.View.OnClickListener onDetailsClick = this.onDetailsClick;
        java.lang.Boolean isEnabled = this.isActive;
        java.lang.Boolean isInvited = this.isInvited;
        java.lang.Boolean isBusy = this.isBusy;
        java.lang.Boolean isRejected = this.isRejected;
        java.lang.Integer statusColor = this.statusColor;
        java.lang.CharSequence subtitle = this.subtitle;
        java.lang.Boolean isVisible = this.isVisible;
        java.lang.Boolean showActions = this.showActions;
        android.view.View.OnClickListener onUndoClick = this.onUndoClick;
        java.lang.Boolean isLoading = this.isLoading;
        java.lang.Boolean isSelected = this.isSelected;
        android.view.View.OnClickListener onRejectClick = this.onRejectClick;
        android.view.View.OnClickListener onCallClick = this.onCallClick;
        android.view.View.OnClickListener onAcceptClick = this.onAcceptClick;
        java.lang.Boolean isInPhonebook = this.isInPhonebook;

        // The derived values default to false or null and are computed only when their input bit
        // or 0x80000 is dirty. Each view update below uses the same mask as the value it reads, so
        // a default is never written to a view.
        boolean notInPhonebook = false;
        boolean notInvited = false;
        boolean notBusy = false;
        boolean notRejected = false;
        boolean notSelected = false;
        boolean notVisible = false;
        boolean isEnabledValue = false;
        boolean showActionsValue = false;
        java.lang.String pinText = null;
        Drawable pinIcon = null;
        if ((dirtyFlags & 0x80001L) != 0) {
            // null counts as false, so an unset isInPhonebook gives notInPhonebook true. For
            // example, setIsInPhonebook(true) makes it false, and phonebookButton and acceptButton
            // both get animateGone(false).
            notInPhonebook = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(isInPhonebook));
        }
        if ((dirtyFlags & 0x80008L) != 0) {
            // One loading flag picks both the label and the icon of undoButton: true gives the
            // unpin string and the un-pin drawable, while false or null gives the pin pair.
            boolean isLoadingValue = ViewDataBinding.safeUnbox(isLoading);
            if ((dirtyFlags & 0x80008L) != 0) {
                if (isLoadingValue) {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
                }
            }
            pinText = this.undoButton.getResources().getString(isLoadingValue ? R.string.unpin : R.string.pin);
            // AppCompatResources loads the icon, so vector drawables also load on older platform
            // versions.
            pinIcon = AppCompatResources.getDrawable(this.undoButton.getContext(), isLoadingValue ? R.drawable.ic_un_pin_guardian_button_icon : R.drawable.ic_pin_guardian_button_icon);
        }
        if ((dirtyFlags & 0x80010L) != 0) {
            // The Boolean.valueOf and safeUnbox round trip leaves the value unchanged: null or
            // false yields true, and true yields false.
            notInvited = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(isInvited)));
        }
        if ((dirtyFlags & 0x80020L) != 0) {
            notBusy = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(isBusy)));
        }
        if ((dirtyFlags & 0x80080L) != 0) {
            notRejected = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(isRejected)));
        }
        if ((dirtyFlags & 0x80400L) != 0) {
            notSelected = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(isSelected)));
        }
        if ((dirtyFlags & 0x81000L) != 0) {
            notVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(isVisible));
        }
        if ((dirtyFlags & 0x84000L) != 0) {
            // isActive is unboxed without negation, unlike the flags passed to animateGone, and
            // null becomes false.
            isEnabledValue = ViewDataBinding.safeUnbox(isEnabled);
        }
        if ((dirtyFlags & 0x88000L) != 0) {
            showActionsValue = ViewDataBinding.safeUnbox(showActions);
        }

        if ((dirtyFlags & 0x80004L) != 0) {
            // title goes to presenceStatus through both setText and setTextOrHide, in that order.
            TextViewBindingAdapter.setText(this.presenceStatus, title);
            TextViewBindings.setTextOrHide(this.presenceStatus, title);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // Only the invalidate-all bit applies mCallback1; the listener is final, so later
            // passes have nothing to reapply.
            this.phonebookButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x80001L) != 0) {
            // One derived flag drives both views, so phonebookButton and acceptButton are always
            // passed the same value.
            ViewUtilsKt.animateGone(this.phonebookButton, notInPhonebook);
            ViewUtilsKt.animateGone(this.acceptButton, notInPhonebook);
        }
        if ((dirtyFlags & 0x80002L) != 0) {
            // Listener routing by field: onDetailsClick to inviteDateView, onUndoClick to
            // acceptButton, onCallClick to undoButton, onAcceptClick to actionButton,
            // onRejectClick to detailsButton. Each mask contains the bit of the setter that writes
            // that field.
            this.inviteDateView.setOnClickListener(onDetailsClick);
        }
        if ((dirtyFlags & 0x80080L) != 0) {
            ViewUtilsKt.animateGone(this.inviteDateView, notRejected);
        }
        if ((dirtyFlags & 0x84000L) != 0) {
            // The active flag shows or hides rejectedView and avatarImage together.
            ViewUtilsKt.setVisible(this.rejectedView, isEnabledValue);
            ViewUtilsKt.setVisible(this.avatarImage, isEnabledValue);
        }
        if ((dirtyFlags & 0x80100L) != 0) {
            // statusColor is passed on unchanged, null included.
            ViewUtilsKt.setImageResourceOrClear(this.avatarImage, statusColor);
        }
        if ((dirtyFlags & 0x80200L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, subtitle);
            TextViewBindings.setTextOrHide(this.nameView, subtitle);
        }
        if ((dirtyFlags & 0x88000L) != 0) {
            // The progress indicator follows showActions; a null value passes false.
            ViewUtilsKt.setVisible(this.progressIndicator, showActionsValue);
        }
        if ((dirtyFlags & 0x82000L) != 0) {
            this.acceptButton.setOnClickListener(onUndoClick);
        }
        // 0xa0000 is 0x80000 plus 0x20000 from setOnUndoClick. Likewise 0xc0000 adds 0x40000 from
        // setOnDetailsClick, and 0x90000 adds 0x10000 from setOnCallClick.
        if ((dirtyFlags & 0xa0000L) != 0) {
            this.undoButton.setOnClickListener(onCallClick);
        }
        // pinText and pinIcon are set here because they were computed above under the same 0x80008
        // mask.
        if ((dirtyFlags & 0x80008L) != 0) {
            TextViewBindingAdapter.setText(this.undoButton, pinText);
            this.undoButton.setIcon(pinIcon);
        }
        if ((dirtyFlags & 0x80400L) != 0) {
            ViewUtilsKt.animateGone(this.undoButton, notSelected);
        }
        if ((dirtyFlags & 0x80020L) != 0) {
            ViewUtilsKt.animateGone(this.presenceWidget, notBusy);
        }
        if ((dirtyFlags & 0xc0000L) != 0) {
            this.actionButton.setOnClickListener(onAcceptClick);
        }
        if ((dirtyFlags & 0x80010L) != 0) {
            ViewUtilsKt.animateGone(this.actionButton, notInvited);
        }
        if ((dirtyFlags & 0x90000L) != 0) {
            this.detailsButton.setOnClickListener(onRejectClick);
        }
        if ((dirtyFlags & 0x81000L) != 0) {
            ViewUtilsKt.animateGone(this.detailsButton, notVisible);
        }
    }

    // Click of the phonebook button, dispatched through mCallback1
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Reads the field when the click happens, so onDismiss can be replaced without a rebind. A
        // null function makes the click do nothing, and sourceId is not checked.
        kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each recognised BR id maps to one setter, and unknown ids return false. A value of the
        // wrong type throws ClassCastException at its cast.
        if (com.obromex.guardians.BR.summary == variableId) {
            setSummary((CharSequence) variable);
        } else if (com.obromex.guardians.BR.title == variableId) {
            setTitle((CharSequence) variable);
        } else if (com.obromex.guardians.BR.isInPhonebook == variableId) {
            setIsInPhonebook((Boolean) variable);
        } else if (com.obromex.guardians.BR.isRejected == variableId) {
            setIsRejected((Boolean) variable);
        } else if (com.obromex.guardians.BR.isInvited == variableId) {
            setIsInvited((Boolean) variable);
        } else if (com.obromex.guardians.BR.isLoading == variableId) {
            setIsLoading((Boolean) variable);
        } else if (com.obromex.guardians.BR.isSelected == variableId) {
            setIsSelected((Boolean) variable);
        } else if (com.obromex.guardians.BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.statusColor == variableId) {
            setStatusColor((Integer) variable);
        } else if (com.obromex.guardians.BR.isEnabled == variableId) {
            setIsActive((Boolean) variable);
        } else if (com.obromex.guardians.BR.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (com.obromex.guardians.BR.showActions == variableId) {
            setShowActions((Boolean) variable);
        } else if (com.obromex.guardians.BR.onDismiss == variableId) {
            setOnDismiss((kotlin.jvm.functions.Function0) variable);
        } else if (com.obromex.guardians.BR.onAcceptClick == variableId) {
            setOnAcceptClick((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.onRejectClick == variableId) {
            setOnRejectClick((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.onUndoClick == variableId) {
            setOnUndoClick((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.onDetailsClick == variableId) {
            setOnDetailsClick((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.onCallClick == variableId) {
            setOnCallClick((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.isBusy == variableId) {
            setIsBusy((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are registered, so every change arrives through a setter.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
