/*
 * Renders a strip of three icons and a label from nine values, updating only what has changed.
 * Each setter records its value, raises its own bit in mDirtyFlags under a lock and requests a
 * rebind. executeBindings swaps the flags for zero and runs each view update whose mask holds that
 * value's bit or the full-rebind bit 0x200. The offline flag dims the three icons, and the online
 * flag places or removes an indicator drawable at the start of the label. The constructor maps the
 * views, tags the root with this binding and queues one full pass.
 */
package app.databinding.widgets;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class StatusIndicatorBindingImpl extends StatusIndicatorBinding {

    @NonNull
    public final ConstraintLayout mboundView0;
    // one bit per variable; 0x200 requests a full rebind
    public long mDirtyFlags = -1L;

    public StatusIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are filled from tagged views: 0 is the root, 1 the label, and 2 to 4 the
        // left, center and right icons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private StatusIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[1],
                (ImageView) bindings[4]);
        this.leftIcon.setTag(null);
        this.centerIcon.setTag(null);
        this.labelView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightIcon.setTag(null);
        // Attaches this binding to the root under the data-binding tag key, so it can be looked up
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to just 0x200, replacing the initial -1, and schedules the first pass;
        // every mask below includes 0x200, so that pass updates every view.
        this.invalidateAll();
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and zeroed together, so a setter call made during the pass
            // raises a new bit for the following pass rather than being cleared here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer centerIconResId = null;
        java.lang.Boolean offline = null;
        java.lang.Integer leftIconResId = null;
        java.lang.Integer rightIconTint = null;
        java.lang.Integer leftIconTint = null;
        java.lang.Boolean online = null;
        java.lang.Integer rightIconResId = null;
        java.lang.Integer centerIconTint = null;
        java.lang.CharSequence label = null;
        float offline_LeftIcon_alpha = 0.0f;
        Drawable onlineLabelViewAndroidDrawableCompatGetDrawableLabelViewContextOnlineIndicator = null;

        centerIconResId = this.mCenterIconResId;
        online = this.mOnline;
        rightIconTint = this.mRightIconTint;
        offline = this.mOffline;
        leftIconTint = this.mLeftIconTint;
        centerIconTint = this.mCenterIconTint;
        rightIconResId = this.mRightIconResId;
        label = this.mLabel;
        leftIconResId = this.mLeftIconResId;

        if ((dirtyFlags & 0x204L) != 0) {
            // Mask 0x204 is the offline bit plus the full-rebind bit. safeUnbox maps null to
            // false, so offline true gives 0.4, and false or null gives 1.0.
            offline_LeftIcon_alpha = ViewDataBinding.safeUnbox((offline)) ? 0.4f : 1.0f;

            if ((dirtyFlags & 0x204L) != 0) {
                if (ViewDataBinding.safeUnbox((offline))) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {
            if ((dirtyFlags & 0x300L) != 0) {
                if (ViewDataBinding.safeUnbox((online))) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            // Mask 0x300 is the online bit plus the full-rebind bit. The drawable is resolved
            // through AppCompatResources from the label's context only when online is true; false
            // or null leaves it null.
            onlineLabelViewAndroidDrawableCompatGetDrawableLabelViewContextOnlineIndicator = ViewDataBinding.safeUnbox((online)) ? AppCompatResources.getDrawable(labelView.getContext(), com.bradanix.safety.R.drawable.ic_online_indicator) : null;
        }
        if ((dirtyFlags & 0x204L) != 0) {
            if (getBuildSdkInt() >= 11) {
                // All three icons share one alpha, while the label is never dimmed. This block
                // runs only when getBuildSdkInt() is at least 11.
                this.leftIcon.setAlpha(offline_LeftIcon_alpha);
                this.centerIcon.setAlpha(offline_LeftIcon_alpha);
                this.rightIcon.setAlpha(offline_LeftIcon_alpha);
            }
        }
        // Each remaining block is also opened by 0x200. The bits are: left tint 0x8, left image
        // 0x80, center tint 0x10, center image 0x1, label 0x40 and right tint 0x2. For example,
        // setRightIconTint alone sets 0x2, so only the right icon's tint is rewritten.
        if ((dirtyFlags & 0x208L) != 0) {
            ViewUtilsKt.setTintColor(this.leftIcon, leftIconTint);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            ViewUtilsKt.setImageResourceOrClear(this.leftIcon, leftIconResId);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            ViewUtilsKt.setTintColor(this.centerIcon, centerIconTint);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            ViewUtilsKt.setImageResourceOrClear(this.centerIcon, centerIconResId);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // A null drawable clears all four relative compound drawables. Otherwise the indicator
            // takes the start slot at its intrinsic size, and the other three slots are cleared.
            if (onlineLabelViewAndroidDrawableCompatGetDrawableLabelViewContextOnlineIndicator == null) {
                this.labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            } else {
                this.labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(onlineLabelViewAndroidDrawableCompatGetDrawableLabelViewContextOnlineIndicator, null, null, null);
            }
        }
        if ((dirtyFlags & 0x202L) != 0) {
            ViewUtilsKt.setTintColor(this.rightIcon, rightIconTint);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            ViewUtilsKt.setImageResourceOrClear(this.rightIcon, rightIconResId);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because a full rebind already covers every pending bit.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public void setLeftIconResId(@Nullable java.lang.Integer LeftIconResId) {
        this.mLeftIconResId = LeftIconResId;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLeftIconTint(@Nullable java.lang.Integer LeftIconTint) {
        this.mLeftIconTint = LeftIconTint;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setOffline(@Nullable java.lang.Boolean Offline) {
        this.mOffline = Offline;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setCenterIconTint(@Nullable java.lang.Integer CenterIconTint) {
        this.mCenterIconTint = CenterIconTint;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setRightIconTint(@Nullable java.lang.Integer RightIconTint) {
        this.mRightIconTint = RightIconTint;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setCenterIconResId(@Nullable java.lang.Integer CenterIconResId) {
        this.mCenterIconResId = CenterIconResId;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable java.lang.CharSequence Label) {
        this.mLabel = Label;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setOnline(@Nullable java.lang.Boolean Online) {
        this.mOnline = Online;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setRightIconResId(@Nullable java.lang.Integer RightIconResId) {
        this.mRightIconResId = RightIconResId;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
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
