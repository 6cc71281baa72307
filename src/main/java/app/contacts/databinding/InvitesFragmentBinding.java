/*
 * Binds an invitations screen by extending ContactPickerBinding with a dirty bit mask, an included
 * switch row and two reusable click listeners. Each setter stores its value in an inherited field,
 * sets one bit (title 2, loading 4, empty state 8, send enabled 16, contact 32) and requests a
 * rebind. invalidateAll sets 64, which every mask in executeBindings contains. executeBindings
 * derives two more bits from loading, updates the buttons, the progress views and the included
 * switch, and then runs the include's own bindings.
 */
package app.contacts.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.bradanix.contacts.R;

import app.invitations.ui.InvitationViewActionListener;
import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;
import app.binding.adapters.TextBindingAdapters;

public class InvitesFragmentBinding extends ContactPickerBinding {

    /**
     * Slot 0, the root, holds layout_forever_share_option, and that include's binding lands in
     * slot 5 of the eleven-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The views found only by id take slots 6 to 10, while slots 1 to 4 come from the layout's
     * bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * These listeners are created the first time executeBindings needs them and then reused, with
     * only their value field replaced on later rebinds.
     */
    public AcceptClickListener mPositiveListener;
    public DeclineClickListener mNegativeListener;

    public final MaterialButton mboundView1;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_forever_share_option"}, new int[]{5}, new int[]{R.layout.layout_forever_share_option});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.hint_image_view, 7);
        sViewsWithIds.put(R.id.hint_text_view, 8);
        sViewsWithIds.put(R.id.hint_barrier, 9);
        sViewsWithIds.put(R.id.invitations_recycler_view, 10);
    }


    public InvitesFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private InvitesFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, and slot 5 is cast to SwitchBinding, the binding object of the
        // include.
        super(bindingComponent, root, 1, (MaterialButton) bindings[2], (CircularProgressIndicator) bindings[3], (SwitchBinding) bindings[5], (Barrier) bindings[9], (ImageView) bindings[7], (TextView) bindings[8], (RecyclerView) bindings[10], (CircularProgressIndicator) bindings[4], (Toolbar) bindings[6]);
        this.mDirtyFlags = -1L;
        this.sendButton.setTag(null);
        this.progressBar.setTag(null);
        // Registers the include as a child binding, so a rebind it requests is routed through this
        // binding.
        this.setContainedBinding(this.foreverShare);

        this.sendProgress.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MaterialButton) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the -1 flags with 64 and invalidates the include, so the first pass sets every
        // view.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CharSequence title = this.mTitle;
        Boolean loading = this.mLoading;
        Boolean emptyState = this.mEmptyState;
        Boolean sendEnabled = this.mSendEnabled;
        InvitationViewActionListener viewModel = this.mContact;
        // 0x54 covers bits 64, 16 and 4, so a change to loading or to send enabled, or a full
        // invalidate, recomputes the button state.
        long buttonStateFlags = dirtyFlags & 0x54L;

        boolean isLoading;
        if (buttonStateFlags != 0L) {
            isLoading = ViewDataBinding.safeUnbox(loading);
            if (buttonStateFlags != 0L) {
                // 0x80 marks that the send state has to be read for the button
                if (isLoading) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            isLoading = false;
        }

        // 0x48 is the empty-state bit or invalidate, and 0x50 is the send-enabled bit or
        // invalidate.
        long emptyStateFlags = dirtyFlags & 0x48L;
        long sendEnabledFlags = dirtyFlags & 0x50L;
        boolean isSendEnabled;
        if (sendEnabledFlags != 0L) {
            isSendEnabled = ViewDataBinding.safeUnbox(sendEnabled);
        } else {
            isSendEnabled = false;
        }

        long viewModelFlags = dirtyFlags & 0x60L;
        DeclineClickListener declineListener;
        AcceptClickListener acceptListener;
        // If the contact bit or invalidate is set but the contact is null, both listeners become
        // null, and the two buttons lose their click handlers further down.
        if (viewModelFlags != 0L && viewModel != null) {
            declineListener = this.mNegativeListener;
            if (declineListener == null) {
                declineListener = new DeclineClickListener();
                this.mNegativeListener = declineListener;
            }

            declineListener.value = viewModel;
            acceptListener = this.mPositiveListener;
            if (acceptListener == null) {
                acceptListener = new AcceptClickListener();
                this.mPositiveListener = acceptListener;
            }

            acceptListener.value = viewModel;
        } else {
            acceptListener = null;
            declineListener = null;
        }

        // Re-reads send enabled for the case where loading is false, even when its own bit 16 is
        // clear.
        if ((dirtyFlags & 0x80L) != 0L) {
            isSendEnabled = ViewDataBinding.safeUnbox(sendEnabled);
        }

        long actionButtonGoneFlags = 0x54L & dirtyFlags;
        // Example: setLoading(false) alone gives flags 4, and 4 & 0x54 is nonzero. isLoading is
        // false, so 0x80 is set, isSendEnabled is re-read from mSendEnabled, and actionButtonGone
        // equals it. With loading true, actionButtonGone is true whatever send enabled holds.
        boolean actionButtonGone = actionButtonGoneFlags != 0L ? isLoading ? true : isSendEnabled : false;

        if (viewModelFlags != 0L) {
            // sendButton forwards to onHide and mboundView1 to onShow.
            this.sendButton.setOnClickListener(acceptListener);
            this.mboundView1.setOnClickListener(declineListener);
        }

        // 0x42 is the title bit or invalidate.
        if ((dirtyFlags & 0x42L) != 0L) {
            TextBindingAdapters.setText(this.sendButton, title);
        }

        if (actionButtonGoneFlags != 0L) {
            ViewUtilsKt.setGone(this.sendButton, actionButtonGone);
        }

        if (sendEnabledFlags != 0L) {
            // progressBar follows only the send-enabled mask 0x50, so a change to loading alone
            // leaves it as it is.
            this.progressBar.setVisibility(isSendEnabled ? View.VISIBLE : View.GONE);
        }

        if (emptyStateFlags != 0L) {
            // mEmptyState goes to setChecked on the included switch as a boxed value, which may be
            // null.
            this.foreverShare.setChecked(emptyState);
        }

        if ((dirtyFlags & 0x44L) != 0L) {
            // 0x44 is the loading bit or invalidate.
            this.sendProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        // Runs the included switch binding after this one, so a value given to setChecked above is
        // applied in the same pass.
        executeBindingsOn(this.foreverShare);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included switch also counts, because its views belong to this
        // screen.
        if (this.foreverShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64L;
        }

        this.foreverShare.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setEmptyState(Boolean emptyState) {
        this.mEmptyState = emptyState;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(56);
        this.requestRebind();
    }

    @Override
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(89);
        this.requestRebind();
    }

    @Override
    public void setSendEnabled(Boolean sendEnabled) {
        this.mSendEnabled = sendEnabled;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(63);
        this.requestRebind();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.mTitle = title;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(23);
        this.requestRebind();
    }

    @Override
    public void setContact(InvitationViewActionListener viewModel) {
        this.mContact = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    /**
     * Click target for sendButton. onClick calls value with no null check, so value must be set
     * first.
     */
    public static class AcceptClickListener implements View.OnClickListener {
        public InvitationViewActionListener value;

        @Override
        public void onClick(View view) {
            this.value.onHide(view);
        }
    }

    /**
     * Click target for mboundView1, whose onClick forwards to onShow. As with AcceptClickListener,
     * value is replaced on each rebind that carries the contact or invalidate bit.
     */
    public static class DeclineClickListener implements View.OnClickListener {
        public InvitationViewActionListener value;

        @Override
        public void onClick(View view) {
            this.value.onShow(view);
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
