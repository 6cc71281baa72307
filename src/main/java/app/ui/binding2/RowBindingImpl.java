/*
 * Binds one selectable row. Each setter records its own dirty bit: 0x1 subtitle, 0x2 title, 0x4
 * icon and 0x8 click listener. invalidateAll sets 0x10, and executeBindings reapplies only the
 * views whose inputs changed. The icon view depends on both the icon and the title, so a title
 * change also redraws the icon.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.binding.adapters.TextBindingAdapters;
import app.guardians.mapping.ViewUtilsKt;
import app.image.model.ImageSource;
import app.presentation.view.TextViewBindings;

public class RowBindingImpl extends RowBinding {
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x10.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public RowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the icon, 2 the title and 3 the subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // Receives the views mapped once by the public constructor
    private RowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // The full-refresh bit is included in every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so bits set by a setter during this pass wait for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence subtitle = mSubtitle;
        CharSequence title = mTitle;
        ImageSource icon = mIcon;
        View.OnClickListener clickListener = mClickListener;

        // Masks: 0x11 is the subtitle or a refresh, 0x16 the title, icon or a refresh, and 0x18
        // the listener or a refresh; the title text uses 0x12 below. After setTitle alone (0x2),
        // the title text and the icon are redone, but the subtitle and listener are not.
        long dirtyFlags1 = dirtyFlags & ((0x11L));
        long dirtyFlags2 = dirtyFlags & ((0x16L));
        long dirtyFlags3 = dirtyFlags & ((0x18L));
        if (dirtyFlags3 != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextBindingAdapters.setText(this.titleView, title);
        }
        if (dirtyFlags1 != 0) {
            // The subtitle goes through setText and then TextViewBindings.setTextOrHide on the
            // same view, in that order.
            TextBindingAdapters.setText(this.subtitleView, subtitle);
            TextViewBindings.setTextOrHide(this.subtitleView, subtitle);
        }
        if (dirtyFlags2 != 0) {
            // The title is passed along with the icon, which is why this block also runs on title
            // changes.
            ViewUtilsKt.setImageOrPlaceholder(this.iconView, icon, title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        requestRebind();
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        requestRebind();
    }

    @Override
    public void setIcon(ImageSource icon) {
        this.mIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(187);
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(148);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a known id with a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (com.obromex.guardians.BR.title == variableId) {
            setTitle((CharSequence) variable);
        } else if (com.obromex.guardians.BR.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (com.obromex.guardians.BR.icon == variableId) {
            setIcon((ImageSource) variable);
        } else if (com.obromex.guardians.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
