/*
 * Concrete binding for that layout. Each setter stores its value, sets one dirty bit under the
 * object lock, notifies listeners and requests a rebind. executeBindings later takes and clears
 * the bits in one locked step and pushes only the changed values to the TextView, so several
 * setter calls before a rebind collapse into one pass.
 */
package app.logging.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActionTextItemBinding extends ActionTextBinding {

    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public ActionTextItemBinding(DataBindingComponent component, View view) {
        // mapBindings fills two slots: 0 is the root ConstraintLayout and 1 the TextView, matching
        // the casts in the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private ActionTextItemBinding(DataBindingComponent component, View view, Object[] objs) {
        super(component, view, 0, (TextView) objs[1]);
        // All bits set, so the binding counts as pending until invalidateAll replaces this with
        // the single full-rebind bit.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objs[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 1 text, 2 iconRes, 4 clickListener, 8 all
        CharSequence text;
        Integer iconRes;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        text = this.text;
        iconRes = this.iconRes;
        View.OnClickListener clickListener = this.clickListener;
        // Mask 9 is the text bit 1 plus the full-rebind bit 8, so text is rewritten after setText
        // or invalidateAll; likewise 12 covers the listener and 10 the icon.
        if ((dirty & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirty & 12L) != 0L) {
            this.textView.setOnClickListener(clickListener);
        }
        if ((dirty & 10L) != 0L) {
            TextView textView = this.textView;
            // A null icon passes 0 for every side, which clears the start drawable instead of
            // leaving an old icon in place.
            if (iconRes == null) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes.intValue(), 0, 0, 0);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(59);
        this.requestRebind();
    }

    @Override
    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(176);
        this.requestRebind();
    }

    @Override
    public void setText(CharSequence text) {
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(226);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so values can only be set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
