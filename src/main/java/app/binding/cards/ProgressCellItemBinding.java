/*
 * Fills the progress cell binding from an inflated tree. The subtitle goes into the title view,
 * the icon drawable into the icon view, the click listener onto the root, and the loading flag and
 * tint colour onto the progress bar. Setters store a value, set a dirty bit and request a rebind;
 * executeBindings consumes the bits and updates only the affected views.
 */
package app.binding.cards;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.guardians.mapping.ViewUtilsKt;
import app.binding.adapters.TextBindingAdapters;
import androidx.databinding.DataBindingComponent;

public class ProgressCellItemBinding extends ProgressCellBinding {
    /**
     * Bits: 1 icon, 2 loading, 4 subtitle, 8 click, 16 tint, 32 full invalidation.
     */
    public long mDirtyFlags;

    public ProgressCellItemBinding(DataBindingComponent bindingComponent, View view) {
        // No id table: all four slots (root 0, icon 1, progress bar 2, title 3) are tagged views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null)
        );
    }

    private ProgressCellItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (TextView) objects[3], (ImageView) objects[1], (ConstraintLayout) objects[0], (ProgressBar) objects[2]);
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        boolean loading;
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int color = tintColor;
        Drawable iconView = this.icon;
        View.OnClickListener clickListener = this.clickListener;
        CharSequence customSubtitleText = this.caption;
        Boolean loader = this.checked;

        // Every mask adds the invalidation bit 32 to one setter bit, for example 33 = 32 + 1 for
        // the icon, so after invalidateAll all branches run.
        long iconDirty = dirty & 33;
        long loadingDirty = dirty & 34;
        if (loadingDirty != 0) {
            // safeUnbox maps a null loading value to false.
            loading = safeUnbox(loader);
        } else {
            loading = false;
        }
        long clickDirty = dirty & 40;
        long subtitleDirty = dirty & 36;
        long tintDirty = dirty & 48;

        if (subtitleDirty != 0) {
            TextBindingAdapters.setText(this.titleView, customSubtitleText);
        }
        if (iconDirty != 0) {
            final ImageView view = this.iconView;
            // A null drawable skips the call, so the view keeps whatever image it had.
            if (iconView != null) {
                view.setImageDrawable(iconView);
            }
        }
        if (clickDirty != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        // setIndeterminateTintList exists from API 21, so older devices keep the bar's default
        // tint. Example: setTintColor(c) sets bit 16, 16 & 48 = 16, and the bar gets a
        // single-colour list built from c.
        if (tintDirty != 0 && getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
            this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
        if (loadingDirty != 0) {
            ViewUtilsKt.setVisible(this.progressBar, loading);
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
            // Assigned, not OR'd; 32 already lies in every mask.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public void setSubtitle(CharSequence caption) {
        // The field is set first and the bit then under the lock, so the pass triggered by
        // requestRebind sees the new value.
        this.caption = caption;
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
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public void setLoading(Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public void setTintColor(int color) {
        this.tintColor = color;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(194);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.obromex.guardians.BR.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (com.obromex.guardians.BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (com.obromex.guardians.BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else if (com.obromex.guardians.BR.tintColor == variableId) {
            // The (int) cast unboxes an Integer, so a null value here throws NullPointerException.
            setTintColor((int) variable);
        } else {
            // Unknown ids leave every field untouched and return false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
