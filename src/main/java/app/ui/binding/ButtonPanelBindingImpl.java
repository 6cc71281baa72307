/*
 * Binds a PendingVolunteerRequestViewState and three click listeners to the pending-request panel.
 * Each setter records its value, ORs one bit into mDirtyFlags and asks for a rebind.
 * executeBindings later snapshots and clears the flags under the object lock, then writes only the
 * views whose inputs changed. Bit 0x20 stands for a full refresh: invalidateAll sets it, and every
 * mask tested in executeBindings includes it, so after construction or invalidation all views are
 * written once. The state drives the visibility of the layouts, indicators and buttons, and
 * supplies the message text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.adapters.TextBindingAdapters;
import arrow.core.Option;
import app.guardians.mapping.ViewUtilsKt;
import app.presentation.view.TextViewBindings;
import app.volunteer.request.PendingVolunteerRequestViewState;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ButtonPanelBindingImpl extends ButtonPanelBinding  {

    public final ConstraintLayout rootLayout;

    public ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a ten-slot array indexed by the views'
        // binding tags. No include or id-only tables are needed here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }
    private ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array index picks which tagged view fills each constructor slot. For example, slot 5
        // becomes positiveButton and slot 1 becomes messageView.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (CircularProgressIndicator) bindings[9]
            , (TextView) bindings[1]
            , (CircularProgressIndicator) bindings[6]
            , (MaterialButton) bindings[4]
            , (TextView) bindings[2]
            );
        // Clearing each tag after mapping removes the markers the binding runtime used to locate
        // the views.
        this.contentLayout.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.secondaryLayout.setTag(null);
        this.primaryProgress.setTag(null);
        this.messageView.setTag(null);
        this.secondaryProgress.setTag(null);
        // Slot 0 is the layout root, kept here because the base class has no field for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.neutralButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules the first bind with every view marked stale.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x20 alone is enough, because each mask in
                // executeBindings contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means at least one input has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitleText(java.lang.CharSequence TitleText) {
        this.titleText = TitleText;
        synchronized(this) {
            // Bit 0x8 is tested only by the 0x28 mask, so only the title view is rewritten.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setPositiveClickListener(android.view.View.OnClickListener PositiveClickListener) {
        this.positiveClickListener = PositiveClickListener;
        synchronized(this) {
            // Bit 0x2 pairs with the 0x22 mask, which reassigns only the positive button's
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    @Override
    public void setNegativeClickListener(android.view.View.OnClickListener NegativeClickListener) {
        this.negativeClickListener = NegativeClickListener;
        synchronized(this) {
            // Bit 0x10 pairs with the 0x30 mask, which reassigns only the negative button's
            // listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    public void setNeutralClickListener(android.view.View.OnClickListener NeutralClickListener) {
        this.neutralClickListener = NeutralClickListener;
        synchronized(this) {
            // Bit 0x1 pairs with the 0x21 mask, which reassigns only the neutral button's
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Override
    public void setState(PendingVolunteerRequestViewState State) {
        this.state = State;
        synchronized(this) {
            // Bit 0x4 pairs with the 0x24 mask, which recomputes every state-driven view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields into locals once makes the whole pass use one consistent set of
        // inputs.
        android.view.View.OnClickListener neutralClickListener = this.neutralClickListener;
        android.view.View.OnClickListener positiveClickListener = this.positiveClickListener;
        PendingVolunteerRequestViewState state = this.state;
        java.lang.CharSequence titleText = this.titleText;
        android.view.View.OnClickListener negativeClickListener = this.negativeClickListener;
        java.lang.CharSequence stateLastSeenTextGetValue = null;
        boolean stateIsRequestAccepted = false;
        boolean stateIsLoading;
        boolean stateIsRequestAcceptedNot;

        // When state is null, the defaults are not loading, not accepted and no message text.
        // getOrNull also turns an empty Option into null.
        if ((dirtyFlags & 0x24L) != 0) {
            Option<java.lang.CharSequence> stateLastSeenText;
            if (state != null) {
                stateLastSeenText = state.getLastSeenText();
                stateIsRequestAccepted = state.isRequestAccepted();
                stateIsLoading = state.isLoading();
            } else {
                stateIsLoading = false;
                stateIsRequestAccepted = false;
                stateLastSeenText = null;
            }
            if (stateLastSeenText != null) {
                stateLastSeenTextGetValue = stateLastSeenText.getOrNull();
            }
            // contentLayout receives the accepted flag and secondaryLayout receives its negation,
            // so the two layouts are always toggled in opposite directions.
            stateIsRequestAcceptedNot = !stateIsRequestAccepted;
        } else {
            stateIsLoading = false;
            stateIsRequestAcceptedNot = false;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            ViewUtilsKt.animateGone(this.contentLayout, stateIsRequestAccepted);
            // While loading, the three buttons get true through setInvisible and the two
            // indicators get true through setVisible. The buttons and the indicators therefore
            // share one flag through opposite adapters.
            ViewUtilsKt.setInvisible(this.positiveButton, stateIsLoading);
            ViewUtilsKt.setInvisible(this.negativeButton, stateIsLoading);
            ViewUtilsKt.animateGone(this.secondaryLayout, stateIsRequestAcceptedNot);
            ViewUtilsKt.setVisible(this.primaryProgress, stateIsLoading);
            // The message view goes through two adapters in turn with the same value. That value
            // is null when the state is absent or its Option is empty.
            TextBindingAdapters.setText(this.messageView, stateLastSeenTextGetValue);
            TextViewBindings.setTextOrHide(this.messageView, stateLastSeenTextGetValue);
            ViewUtilsKt.setVisible(this.secondaryProgress, stateIsLoading);
            ViewUtilsKt.setInvisible(this.neutralButton, stateIsLoading);
        }
        // Listeners are reassigned only when their own bit or the full-refresh bit is set, so a
        // state change leaves them untouched.
        if ((dirtyFlags & 0x22L) != 0) {
            this.positiveButton.setOnClickListener(positiveClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.negativeButton.setOnClickListener(negativeClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.neutralButton.setOnClickListener(neutralClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // A null titleText is passed through as is.
            TextBindingAdapters.setText(this.titleView, titleText);
        }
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
