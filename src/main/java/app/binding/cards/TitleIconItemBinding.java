/*
 * Fills the title-and-icon binding from an inflated tree: the subtitle becomes the title view's
 * text, the drawable goes into the icon view and the listener onto the root layout. Each setter
 * stores its value, sets a dirty bit and requests a rebind; executeBindings consumes the bits and
 * touches only views whose mask overlaps them.
 */
package app.binding.cards;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.binding.adapters.TextBindingAdapters;
import androidx.databinding.DataBindingComponent;

public class TitleIconItemBinding extends TitleIconBinding {
    /**
     * Bits: 1 click, 2 icon, 4 subtitle, 8 full invalidation.
     */
    public long mDirtyFlags;

    public TitleIconItemBinding(DataBindingComponent bindingComponent, View view) {
        // No id table: the three slots (root 0, icon 1, title 2) are all tagged views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null)
        );
    }

    private TitleIconItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (TextView) objects[2], (ConstraintLayout) objects[0], (ImageView) objects[1]);
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        Drawable iconView = this.icon;
        CharSequence customSubtitleText = this.caption;

        // Masks pair one setter bit with 8: 9 for the click, 10 for the icon, 12 for the subtitle.
        // Example: setIcon(d) sets 2, so only 2 & 10 is non-zero and just the icon updates.
        long clickDirty = dirty & 9;
        long iconDirty = dirty & 10;

        if ((dirty & 12) != 0) {
            TextBindingAdapters.setText(this.titleView, customSubtitleText);
        }
        if (clickDirty != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if (iconDirty != 0) {
            final ImageView targetView = this.iconView;
            // A null drawable skips the update, leaving the previous image in place.
            if (iconView != null) {
                targetView.setImageDrawable(iconView);
            }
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
            // Assigned, not OR'd; bit 8 lies in all three masks, so the next pass updates every
            // view.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setSubtitle(CharSequence customSubtitleText) {
        // The subtitle is bound to titleView, not to a separate subtitle view.
        this.caption = customSubtitleText;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public void setOnClick(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public void setIcon(Drawable iconView) {
        this.icon = iconView;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than these three return false and leave all fields untouched.
        if (com.obromex.guardians.BR.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (com.obromex.guardians.BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.icon == variableId) {
            setIcon((Drawable) variable);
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
