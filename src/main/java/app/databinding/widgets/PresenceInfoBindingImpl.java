/*
 * Keeps the presence row's views in step with its five values by means of dirty bits. Each setter
 * stores its value, ORs its own bit into mDirtyFlags under the lock and requests a rebind.
 * executeBindings then takes the whole bit set, clears it, and touches only the views whose bit or
 * the full-rebind bit is present. The constructor wires up the views from mapBindings and queues a
 * full pass, and every mask includes 0x20, so the first pass writes every view.
 */
package app.databinding.widgets;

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

@SuppressWarnings({"unchecked", "deprecation"})
public class PresenceInfoBindingImpl extends PresenceInfoBinding {

    @NonNull
    public final ConstraintLayout mboundView0;
    // one bit per variable; 0x20 requests a full rebind
    public long mDirtyFlags = -1L;

    public PresenceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled from tagged views, with no id lookup table: slot 0 is the root
        // layout, 1 the dot, 2 the subtitle and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private PresenceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        this.titleView.setTag(null);
        this.dotView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root under the data-binding key, so it can be looked up again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 flag word with just the full-rebind bit and schedules the first
        // pass.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use; any bit still set means some view
        // is stale.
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
            // The flags are copied and zeroed in one locked step. A setter that runs while the
            // views are being updated then raises a fresh bit for the next pass instead of having
            // it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence mSubtitleText = null;
        java.lang.Integer mDotResId = null;
        java.lang.Boolean mOffline = null;
        java.lang.CharSequence mTitleText = null;
        java.lang.Integer mDotTint = null;
        float offlineDot = 0.0f;

        mSubtitleText = this.mSubtitleText;
        mDotResId = this.mDotResId;
        mOffline = this.mOffline;
        mTitleText = this.mTitleText;
        mDotTint = this.mDotTint;

        if ((dirtyFlags & 0x21L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                if (ViewDataBinding.safeUnbox((mOffline))) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // safeUnbox turns null into false, so offline true gives alpha 0.4, and false or null
            // gives 1.0.
            offlineDot = ViewDataBinding.safeUnbox((mOffline)) ? 0.4f : 1.0f;
        }
        // Mask 0x21 is the offline bit plus the full-rebind bit, so setOffline alone rewrites only
        // the title and dot alpha; the subtitle is never dimmed. Alpha is applied only when
        // getBuildSdkInt() is 11 or more.
        if ((dirtyFlags & 0x21L) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.titleView.setAlpha(offlineDot);
                this.dotView.setAlpha(offlineDot);
            }
        }
        // Each of the remaining blocks pairs one variable bit with 0x20: title 0x8, dot tint 0x10,
        // dot image 0x4 and subtitle 0x2. For example, setTitleText alone updates only the title
        // text.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, mTitleText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewUtilsKt.setTintColor(this.dotView, mDotTint);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            ViewUtilsKt.setImageResourceOrClear(this.dotView, mDotResId);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, mSubtitleText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setTitleText(@Nullable java.lang.CharSequence TitleText) {
        // The field is written before its bit is raised and the rebind is requested, so the pass
        // that follows reads the new value. Property listeners are notified before the rebind
        // request.
        this.mTitleText = TitleText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    public void setDotResId(@Nullable java.lang.Integer DotResId) {
        this.mDotResId = DotResId;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    public void setSubtitleText(@Nullable java.lang.CharSequence SubtitleText) {
        this.mSubtitleText = SubtitleText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setDotTint(@Nullable java.lang.Integer DotTint) {
        this.mDotTint = DotTint;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(219);
        super.requestRebind();
    }

    @Override
    public void setOffline(@Nullable java.lang.Boolean Offline) {
        this.mOffline = Offline;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    // Returns false for every id, so these values can be set only through the typed setters.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
