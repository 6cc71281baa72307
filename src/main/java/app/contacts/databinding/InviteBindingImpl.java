/*
 * Implements InviteBinding with a dirty-bit scheme. Each setter stores its value, sets one bit in
 * mDirtyFlags, notifies observers and requests a rebind. executeBindings later reads and clears
 * the bits under the lock and updates only the matching views. The layout has no included layouts,
 * so mapBindings gets null for them and eleven slots. The constructor clears binding tags,
 * registers itself on the root and calls invalidateAll, so the first pass writes all three values.
 */
package app.contacts.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bradanix.contacts.R;

import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class InviteBindingImpl extends InviteBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids here map to slots 5 to 10 of the bindings array. Slot 0 is the root, and slots 1 to
        // 4 are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.iv_banner, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.tv_invite_via, 8);
        sViewsWithIds.put(R.id.button_sms, 9);
        sViewsWithIds.put(R.id.button_more, 10);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public InviteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private InviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared, and onFieldChange below returns false for any
        // change.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.inviteButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.inviteText.setTag(null);
        this.divider.setTag(null);
        this.list.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) can find it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves just the rebind-all bit set, so the next executeBindings() applies all three values.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, because there is no included binding to
            // consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setShowSms(@Nullable java.lang.Boolean ShowSms) {
        this.mShowSms = ShowSms;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks with the generated id for this variable, then
        // schedules executeBindings.
        notifyPropertyChanged(107);
        requestRebind();
    }
    @Override
    public void setShowExtras(@Nullable java.lang.Boolean ShowExtras) {
        this.mShowExtras = ShowExtras;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(208);
        requestRebind();
    }
    @Override
    public void setInviteText(@Nullable java.lang.CharSequence InviteText) {
        this.mInviteText = InviteText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showSms = mShowSms;
        java.lang.Boolean showExtras = mShowExtras;
        java.lang.CharSequence inviteText = mInviteText;
        boolean showSmsValue = false;

        boolean showExtrasValue = false;

        // 0x9 is showSms plus rebind-all. Example: setShowExtras(false) alone leaves 0x2. Since
        // 0x2 & 0x9 is 0, inviteButton keeps its state, while 0x2 & 0xa is non-zero, so both
        // divider and list get setVisible(false).
        if ((dirtyFlags & 0x9L) != 0) {
            showSmsValue = ViewDataBinding.safeUnbox(showSms);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            showExtrasValue = ViewDataBinding.safeUnbox(showExtras);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The showSms value drives inviteButton's visibility.
            ViewUtilsKt.setVisible(this.inviteButton, showSmsValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewUtilsKt.setVisible(this.divider, showExtrasValue);
            ViewUtilsKt.setVisible(this.list, showExtrasValue);
        }
        // 0xc is inviteText plus rebind-all; a null inviteText is passed straight to the adapter.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.inviteText, inviteText);
        }
    }
    // dirty flags: 0x1 showSms, 0x2 showExtras, 0x4 inviteText, 0x8 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id, so values are set only through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
