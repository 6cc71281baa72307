/*
 * Implements the presence-info card binding with a dirty-bit scheme. Each setter stores its
 * variable, ORs its own bit into mDirtyFlags under the binding's lock, notifies observers and
 * requests a rebind. executeBindings then takes and clears the flags, and updates only the views
 * whose bit is present, or all of them when invalidateAll has set the full-invalidation bit
 * 0x20000. Clicks on the primary button go through a ClickHandler back into
 * _internalCallbackOnClick, which reads onDismiss at click time. The public constructor runs
 * mapBindings first, so the view array is filled before the superclass stores the views.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.presentation.view.TextViewBindings;
import app.guardians.mapping.ViewUtilsKt;
import app.volunteer.presentation.ui.generated.callback.ClickHandler;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.bradanix.safety.presentation.widgets.PresenceInfoWidget;
import com.obromex.guardians.volunteers.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class PresenceInfoBinding extends PresenceInfoBaseBinding implements ClickHandler.Listener {

    /**
     * The three barrier ids carry no binding tag, so they are mapped here to array slots 13 to 15
     * among the 16 slots that mapBindings fills.
     */
    public static final  SparseIntArray            sViewsWithIds = new SparseIntArray();
    public final         ConstraintLayout          rootLayout;
    public final         View.OnClickListener      primaryClickListener;
    /**
     * Starts with every bit set until invalidateAll in the constructor narrows it to 0x20000. Each
     * of bits 0x1 to 0x10000 belongs to one setter, for example 0x8 for pinned and 0x2000 for
     * subtitle.
     */
    public               long                      mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.presence_info_barrier, 13);
        sViewsWithIds.put(R.id.common_ctas_barrier, 14);
        sViewsWithIds.put(R.id.forever_sharing_buttons_barrier, 15);
    }

    public PresenceInfoBinding(DataBindingComponent view, View root) {
        // mapBindings walks the root view and returns 16 slots. The private constructor casts each
        // slot to its expected view type, so the layout and these indices must stay in step or the
        // casts fail.
        this(view, root, mapBindings(view, root, 16, null, sViewsWithIds));
    }

    private PresenceInfoBinding(DataBindingComponent view, View root, Object[] bindings) {
        super(view, root, 0,
              (MaterialTextView) bindings[4],
              (MaterialButton) bindings[7],
              (Barrier) bindings[14],
              (MaterialButton) bindings[8],
              (TextView) bindings[1],
              (Barrier) bindings[15],
              (ImageView) bindings[2],
              (TextView) bindings[3],
              (CircularProgressIndicator) bindings[12],
              (MaterialButton) bindings[6],
              (TextView) bindings[10],
              (MaterialButton) bindings[9],
              (Barrier) bindings[13],
              (PresenceInfoWidget) bindings[5],
              (MaterialButton) bindings[11]);

        // Clearing the tags removes the markers data binding left on the views during mapping.
        titleView.setTag(null);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        badgeView.setTag(null);
        iconView.setTag(null);
        summaryView.setTag(null);
        progressIndicator.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        tertiaryButton.setTag(null);
        hintView.setTag(null);
        actionButton.setTag(null);
        presenceWidget.setTag(null);
        altButton.setTag(null);
        // Tagging the root with this binding lets data binding find this instance from the view
        // later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Handler id 1 makes clicks on primaryButton call _internalCallbackOnClick, which invokes
        // onDismiss. The listener itself is attached in executeBindings on the first full pass.
        primaryClickListener = new ClickHandler(this, 1);
        // Queues the first pass with only the full-invalidation bit set, so every view block runs
        // once.
        invalidateAll();
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        // The variable is written before this lock is taken. A pass that later reads the flags
        // under the same monitor therefore sees both the bit and the new value. The lock also
        // keeps this OR from racing the swap in executeBindings.
        synchronized (this) {
            mDirtyFlags |= 8192L;
        }

        // Tells registered property-change callbacks that this variable changed, using its
        // generated property id.
        notifyPropertyChanged(123);
        requestRebind();
    }

    @Override
    public void setOnDismiss(kotlin.jvm.functions.Function0 onDismiss) {
        this.onDismiss = onDismiss;
        synchronized (this) {
            // executeBindings has no block for onDismiss, because the value is read only when the
            // primary button is clicked. This bit just leaves a pass pending.
            mDirtyFlags |= 2048L;
        }

        notifyPropertyChanged(132);
        requestRebind();
    }

    @Override
    public void setOnSecondaryClick(View.OnClickListener onSecondaryClick) {
        this.onSecondaryClick = onSecondaryClick;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(140);
        requestRebind();
    }

    @Override
    public void setOnPrimaryClick(View.OnClickListener onPrimaryClick) {
        this.onPrimaryClick = onPrimaryClick;
        synchronized (this) {
            mDirtyFlags |= 4096L;
        }

        notifyPropertyChanged(156);
        requestRebind();
    }

    @Override
    public void setOnTertiaryClick(View.OnClickListener onTertiaryClick) {
        this.onTertiaryClick = onTertiaryClick;
        synchronized (this) {
            mDirtyFlags |= 65536L;
        }

        notifyPropertyChanged(159);
        requestRebind();
    }

    @Override
    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
        synchronized (this) {
            mDirtyFlags |= 1024L;
        }

        notifyPropertyChanged(164);
        requestRebind();
    }

    @Override
    public void setWidgetHidden(Boolean widgetHidden) {
        this.widgetHidden = widgetHidden;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }

        notifyPropertyChanged(191);
        requestRebind();
    }

    /**
     * Applies only the variables that changed. Every mask pairs a variable's bit with 0x20000, so
     * after invalidateAll every block runs. Example: after setPinned(true) alone the flags are
     * 0x8, so of all the blocks only the pin text-and-icon block near the end runs, and it shows
     * the unpin string and icon.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass leaves its bit set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Each field is copied into a local once, so every block in this pass works from the same
        // values.
        Boolean hideActions = this.hideActions;
        View.OnClickListener onSecondaryClick = this.onSecondaryClick;
        CharSequence title = this.title;
        Boolean pinned = this.pinned;
        Boolean widgetHidden = this.widgetHidden;
        Boolean hideCancel = this.hideCancel;
        Integer imageResId = this.imageResId;
        CharSequence summary = this.summary;
        Boolean hideAction = this.hideAction;
        View.OnClickListener onClickListener = this.onClick;
        View.OnClickListener onPrimaryClickListener = this.onPrimaryClick;
        CharSequence subtitle = this.subtitle;
        Boolean showImage = this.showImage;
        Boolean hideAltAction = this.hideAltAction;
        View.OnClickListener onTertiaryClickListener = this.onTertiaryClick;
        boolean hideAltActionFallback = false;
        boolean notHideActions;
        if ((dirtyFlags & 0x20001L) != 0L) {
            // safeUnbox treats null as false, so a null hideActions yields true here, and
            // primaryButton and tertiaryButton both receive true.
            notHideActions = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(hideActions));
        } else {
            notHideActions = false;
        }

        long pinnedDirty = dirtyFlags & 0x20008L;
        String pinButtonText;
        Drawable pinButtonIcon;
        if (pinnedDirty != 0L) {
            // A null or false pinned chooses the pin string and the pin icon; true chooses the
            // unpin pair. Both are looked up through actionButton's resources and context.
            boolean pin = ViewDataBinding.safeUnbox(pinned);
            if (pinnedDirty != 0L) {
                long pinFlags;
                long pinExtraFlags;
                if (pin) {
                    pinFlags = dirtyFlags | 0x80000L;
                    pinExtraFlags = 2097152L;
                } else {
                    pinFlags = dirtyFlags | 0x40000L;
                    pinExtraFlags = 1048576L;
                }

                dirtyFlags = pinFlags | pinExtraFlags;
            }

            pinButtonText = actionButton.getResources().getString(pin ? R.string.unpin : R.string.pin);
            pinButtonIcon = AppCompatResources.getDrawable(actionButton.getContext(),
                                        pin ? R.drawable.ic_un_pin_guardian_button_icon : R.drawable.ic_pin_guardian_button_icon);
        } else {
            pinButtonText = null;
            pinButtonIcon = null;
        }

        long widgetHiddenDirty = dirtyFlags & 0x20010L;
        boolean notWidgetHidden;
        if (widgetHiddenDirty != 0L) {
            // widgetHidden is negated the same way, so a null value passes true to the presence
            // widget.
            notWidgetHidden = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(widgetHidden));
        } else {
            notWidgetHidden = false;
        }

        // hideCancel here and hideAction below follow the same negation, so null gives true for
        // secondaryButton and actionButton.
        long hideCancelDirty = dirtyFlags & 0x20040L;
        boolean notHideCancel = hideCancelDirty != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(hideCancel))) : false;
        long imageResIdDirty = dirtyFlags & 0x20080L;
        long summaryDirty = dirtyFlags & 0x20100L;
        long hideActionDirty = dirtyFlags & 0x20200L;
        boolean notHideAction = hideActionDirty != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(hideAction))) : false;
        long onClickDirty = dirtyFlags & 0x20400L;
        long onPrimaryClickDirty = dirtyFlags & 0x21000L;
        long subtitleDirty = dirtyFlags & 0x22000L;
        long showImageDirty = dirtyFlags & 0x24000L;
        boolean showImageValue;
        if (showImageDirty != 0L) {
            showImageValue = ViewDataBinding.safeUnbox(showImage);
        } else {
            showImageValue = false;
        }

        long hideAltActionDirty = dirtyFlags & 0x28000L;
        // Unlike the other flags, hideAltAction is not negated. A null value therefore gives false
        // to both the progress indicator and altButton.
        boolean hideAltActionValue = hideAltActionDirty != 0L ? ViewDataBinding.safeUnbox(hideAltAction) : hideAltActionFallback;
        long onTertiaryClickDirty = dirtyFlags & 0x30000L;
        if ((dirtyFlags & 0x20004L) != 0L) {
            TextViewBindingAdapter.setText(titleView, title);
            TextViewBindings.setTextOrHide(titleView, title);
        }

        // primaryButton always gets the ClickHandler made in the constructor. It only needs
        // attaching on a full pass, because the handler looks up onDismiss at click time.
        if ((dirtyFlags & 0x20000L) != 0L) {
            primaryButton.setOnClickListener(primaryClickListener);
        }

        // One flag drives both primaryButton and tertiaryButton, so hideActions shows or hides the
        // two together.
        if ((dirtyFlags & 0x20001L) != 0L) {
            ViewUtilsKt.animateGone(primaryButton, notHideActions);
            ViewUtilsKt.animateGone(tertiaryButton, notHideActions);
        }

        if ((dirtyFlags & 0x20002L) != 0L) {
            secondaryButton.setOnClickListener(onSecondaryClick);
        }

        if (hideCancelDirty != 0L) {
            ViewUtilsKt.animateGone(secondaryButton, notHideCancel);
        }

        // badgeView and iconView share showImage, so they appear and disappear together.
        if (showImageDirty != 0L) {
            ViewUtilsKt.setVisible(badgeView, showImageValue);
            ViewUtilsKt.setVisible(iconView, showImageValue);
        }

        if (imageResIdDirty != 0L) {
            // imageResId is passed on without unboxing, so a null value reaches
            // setImageResourceOrClear as null.
            ViewUtilsKt.setImageResourceOrClear(iconView, imageResId);
        }

        if (summaryDirty != 0L) {
            TextViewBindingAdapter.setText(summaryView, summary);
            TextViewBindings.setTextOrHide(summaryView, summary);
        }

        if (hideAltActionDirty != 0L) {
            ViewUtilsKt.setVisible(progressIndicator, hideAltActionValue);
            // The progress indicator and altButton receive the same value, so they change
            // together.
            ViewUtilsKt.animateGone(altButton, hideAltActionValue);
        }

        if (onPrimaryClickDirty != 0L) {
            // onPrimaryClick is attached to tertiaryButton, not to primaryButton, whose click goes
            // to onDismiss.
            tertiaryButton.setOnClickListener(onPrimaryClickListener);
        }

        if (subtitleDirty != 0L) {
            TextViewBindingAdapter.setText(hintView, subtitle);
            TextViewBindings.setTextOrHide(hintView, subtitle);
        }

        if (onTertiaryClickDirty != 0L) {
            // onTertiaryClick is attached to actionButton. That is the same button whose text and
            // icon the pinned flag controls and whose visibility hideAction controls.
            actionButton.setOnClickListener(onTertiaryClickListener);
        }

        if ((dirtyFlags & 0x20008L) != 0L) {
            // The text and icon resolved in the pinned block are applied together, so the two
            // always match on actionButton.
            TextViewBindingAdapter.setText(actionButton, pinButtonText);
            actionButton.setIcon(pinButtonIcon);
        }

        if (hideActionDirty != 0L) {
            ViewUtilsKt.animateGone(actionButton, notHideAction);
        }

        if (widgetHiddenDirty != 0L) {
            ViewUtilsKt.animateGone(presenceWidget, notWidgetHidden);
        }

        if (onClickDirty != 0L) {
            // onClick is attached to altButton.
            altButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings, including the onDismiss
        // bit and the full-invalidation bit.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, since 0x20000 alone already selects every
            // block in executeBindings.
            mDirtyFlags = 131072L;
        }

        requestRebind();
    }

    /**
     * @param title The data
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        synchronized (this) {
            // Bit 0x4 selects the title block, which fills titleView.
            mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * @param description The data
     */
    @Override
    public void setDescription(CharSequence description) {
    }

    /**
     * @param hideActions The data
     */
    @Override
    public void setHideActions(Boolean hideActions) {
        this.hideActions = hideActions;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(70);
        requestRebind();
    }

    /**
     * @param hideCancel The data
     */
    @Override
    public void setHideCancel(Boolean hideCancel) {
        this.hideCancel = hideCancel;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }

        notifyPropertyChanged(74);
        requestRebind();
    }

    /**
     * @param pinned The data
     */
    @Override
    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
        synchronized (this) {
            // Bit 0x8 triggers the pin block, which reloads both the text and the icon of
            // actionButton.
            mDirtyFlags |= 8L;
        }

        notifyPropertyChanged(84);
        requestRebind();
    }

    /**
     * @param hideAction The data
     */
    @Override
    public void setHideAction(Boolean hideAction) {
        this.hideAction = hideAction;
        synchronized (this) {
            mDirtyFlags |= 512L;
        }

        notifyPropertyChanged(99);
        requestRebind();
    }

    /**
     * @param imageResId The data
     */
    @Override
    public void setImageResId(Integer imageResId) {
        this.imageResId = imageResId;
        synchronized (this) {
            mDirtyFlags |= 128L;
        }

        notifyPropertyChanged(112);
        requestRebind();
    }

    /**
     * @param showImage The data
     */
    @Override
    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
        synchronized (this) {
            // Bit 0x4000 reruns the block that sets badgeView and iconView visibility.
            mDirtyFlags |= 16384L;
        }

        notifyPropertyChanged(113);
        requestRebind();
    }

    /**
     * @param summary The data
     */
    @Override
    public void setSummary(CharSequence summary) {
        this.summary = summary;
        synchronized (this) {
            mDirtyFlags |= 256L;
        }

        notifyPropertyChanged(114);
        requestRebind();
    }

    /**
     * @param hideAltAction The data
     */
    @Override
    public void setHideAltAction(Boolean hideAltAction) {
        this.hideAltAction = hideAltAction;
        synchronized (this) {
            // Bit 0x8000 reruns the block that updates the progress indicator and altButton.
            mDirtyFlags |= 32768L;
        }

        notifyPropertyChanged(115);
        requestRebind();
    }

    /** The primary button's click (handler id 1): the onDismiss callback, if set. */
    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // onDismiss is read at click time, so a later setOnDismiss takes effect without a rebind.
        // A null callback makes the click do nothing. sourceId is not checked, because the only
        // handler created uses id 1.
        kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so generic setVariable callers cannot set these
        // variables and the typed setters must be used.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 there are no observable fields, and this returns false for every
        // change.
        return false;
    }
}
