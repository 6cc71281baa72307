/*
 * Binds the presence-info card: header and caption text, an icon resource, icon and detail
 * visibility, a presence widget driven by showDetail, and two button listeners. Each setter writes
 * a field inherited from PresenceInfoBinding, ORs its own dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only views whose mask
 * overlaps them. An optional included divider layout is wrapped by createDividerHolder during
 * construction.
 */
package app.binding.cards;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.guardians.mapping.ViewUtilsKt;
import app.binding2.FrameLayoutHolder;
import app.presentation.view.TextViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bradanix.home.R;
import com.bradanix.safety.presentation.widgets.PresenceInfoWidget;
import app.binding.adapters.TextBindingAdapters;
import androidx.databinding.DataBindingComponent;

public class PresenceInfoBinding2 extends PresenceInfoBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 1 iconRes, 2 caption text, 4 showIcon, 8 showDetail, 16 primary text, 32 secondary
     * listener, 64 primary listener, 128 full invalidation.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        // Slots 8 to 10 are found by id; slots 0 to 7 come from binding tags, which the
        // constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_ctas_divider, 8);
        sViewsWithIds.put(R.id.presence_info_barrier, 9);
        sViewsWithIds.put(R.id.tv_info, 10);
    }

    public PresenceInfoBinding2(DataBindingComponent bindingComponent, View view) {
        // Eleven slots, 0 to 10, matching the highest index used in the constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    private PresenceInfoBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (MaterialTextView) bindings[4],
                createDividerHolder(bindings), (TextView) bindings[1],
                (MaterialButton) bindings[7], (MaterialButton) bindings[6],
                (ImageView) bindings[2], (TextView) bindings[3],
                (Barrier) bindings[9], (PresenceInfoWidget) bindings[5],
                (TextView) bindings[10]);
        this.mDirtyFlags = -1;
        this.headerText.setTag(null);
        this.detailText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.iconView.setTag(null);
        this.captionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.presenceInfo.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Wraps the included bottom divider layout in slot 8. A missing include returns null. An
     * include present without the divider child throws NullPointerException naming that id, and
     * the include root must be a FrameLayout for the cast.
     */
    private static FrameLayoutHolder createDividerHolder(Object[] bindings) {
        View bottomCtasDivider = null;
        if (bindings[8] != null) {
            bottomCtasDivider = (View) bindings[8];
            View divider = bottomCtasDivider.findViewById(com.bradanix.presentation.R.id.divider);
            if (divider == null) {
                throw new NullPointerException("Missing required view with ID: " + bottomCtasDivider.getResources().getResourceName(com.bradanix.presentation.R.id.divider));
            }
            return new FrameLayoutHolder((FrameLayout) bottomCtasDivider, divider);
        }
        return null;
    }

    @Override
    public void executeBindings() {
        boolean viewVisibilityShowIcon;
        boolean viewVisibilityShowIcon2;
        boolean detailShown;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer iconRes = this.iconRes;
        CharSequence secondaryText = this.secondaryText;
        Boolean showIcon = this.showIcon;
        Boolean showDetail = this.showDetail;
        CharSequence primaryText = this.primaryText;
        // Locals swap names against fields: this local holds what setSecondaryClickListener stored
        // and goes to secondaryButton. The next holds what setPrimaryClickListener stored and goes
        // to primaryButton.
        View.OnClickListener secondaryClickListener = this.primaryClickListener;
        View.OnClickListener primaryClickListener = this.secondaryClickListener;
        // Each mask is one setter bit plus 128, so after invalidateAll every branch below runs;
        // for example, iconRes bit 1 gives 129.
        long iconResDirty = dirtyFlags & 129;
        long secondaryTextDirty = dirtyFlags & 130;
        long showIconDirty = dirtyFlags & 132;
        if (showIconDirty != 0) {
            // safeUnbox turns a null Boolean into false, so an unset showIcon passes false to
            // setVisible for both views.
            viewVisibilityShowIcon = ViewDataBinding.safeUnbox(showIcon);
        } else {
            viewVisibilityShowIcon = false;
        }
        long showDetailDirty = dirtyFlags & 136;
        if (showDetailDirty != 0) {
            detailShown = ViewDataBinding.safeUnbox(showDetail);
            // The widget gets the inverse: showDetail TRUE passes false to animateGone, and null
            // or FALSE passes true.
            viewVisibilityShowIcon2 = !detailShown;
        } else {
            viewVisibilityShowIcon2 = false;
        }
        long secondaryButtonDirty = dirtyFlags & 160;
        long primaryButtonDirty = dirtyFlags & 192;
        long primaryTextDirty = dirtyFlags & 144;
        if (primaryTextDirty != 0) {
            // Text is set first and then handed to setTextOrHide with the same value.
            TextBindingAdapters.setText(this.headerText, primaryText);
            TextViewBindings.setTextOrHide(this.headerText, primaryText);
        }
        if (showIconDirty != 0) {
            ViewUtilsKt.setVisible(this.detailText, viewVisibilityShowIcon);
            ViewUtilsKt.setVisible(this.iconView, viewVisibilityShowIcon);
        }
        // Mask 192 is bit 64 plus 128: setPrimaryClickListener(l) sets 64, 64 & 192 = 64, so
        // primaryButton gets l, while 64 & 160 = 0 leaves secondaryButton as it is.
        if (primaryButtonDirty != 0) {
            this.primaryButton.setOnClickListener(primaryClickListener);
        }
        if (secondaryButtonDirty != 0) {
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }
        if (iconResDirty != 0) {
            ViewUtilsKt.setImageResourceOrClear(this.iconView, iconRes);
        }
        if (secondaryTextDirty != 0) {
            TextBindingAdapters.setText(this.captionText, secondaryText);
            TextViewBindings.setTextOrHide(this.captionText, secondaryText);
        }
        if (showDetailDirty != 0) {
            ViewUtilsKt.animateGone(this.presenceInfo, viewVisibilityShowIcon2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 128 rather than OR-ing, since 128 already lies in every mask.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public void setPrimaryText(CharSequence primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }

    @Override
    public void setShowIcon(Boolean showIcon) {
        this.showIcon = showIcon;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    @Override
    public void setCaptionText(CharSequence captionText) {
        this.secondaryText = captionText;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(114);
        requestRebind();
    }

    @Override
    public void setPrimaryClickListener(View.OnClickListener primaryClickListener) {
        // Stored in secondaryClickListener, which executeBindings reads into the local named
        // primaryClickListener.
        this.secondaryClickListener = primaryClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(146);
        requestRebind();
    }

    @Override
    public void setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
        // Stored in primaryClickListener, which executeBindings reads into the local named
        // secondaryClickListener.
        this.primaryClickListener = secondaryClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(150);
        requestRebind();
    }

    @Override
    public void setShowDetail(Boolean showDetail) {
        this.showDetail = showDetail;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(191);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so values reach this binding only through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so this always reports no change.
        return false;
    }
}
