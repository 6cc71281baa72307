/*
 * Copies a title and a subtitle into the two labels of a list item, updating each label only when
 * its own text or a full refresh is pending. Each setter stores the text, sets a dirty bit under
 * the lock and requests a rebind. executeBindings takes and clears the bits and pushes the texts.
 * The constructor maps three tagged views, clears those tags and marks everything dirty.
 */
package app.ui.auth;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TwoLabelBindingImpl extends TwoLabelBinding  {

    public final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 is subtitleText, 0x2 is titleText and 0x4 is a full refresh. -1 keeps all bits set
     * until invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public TwoLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all three slots (the root and the two labels) are located by
        // binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TwoLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone lies in both masks, so the first pass sets both labels, even when
                // their texts are still null.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitleText(CharSequence TitleText) {
        this.titleText = TitleText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(CharSequence SubtitleText) {
        this.subtitleText = SubtitleText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits together lets a concurrent setter's bit survive for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence subtitleText = this.subtitleText;
        CharSequence titleText = this.titleText;
        // Mask 0x6 means title or full refresh. For example, after only setSubtitleText the bits
        // are 0x1, so primaryText is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, titleText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, subtitleText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, and a value that is not a CharSequence throws at the cast.
        if (com.obromex.guardians.BR.titleText == variableId) {
            setTitleText((CharSequence) variable);
        } else if (com.obromex.guardians.BR.subtitleText == variableId) {
            setSubtitleText((CharSequence) variable);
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
