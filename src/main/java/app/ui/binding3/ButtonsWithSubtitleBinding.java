/*
 * Binds five variables to the buttons, progress indicator and subtitle of the dialog layout: two
 * texts, an enabled flag and two click listeners. Each setter stores its value, sets its own bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits under the
 * object lock. It then updates only the views whose variable bit, or the invalidate-all bit 0x20,
 * is set. setVariable reaches the same setters by BR id for callers that only hold an id.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bradanix.list.R;

import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ButtonsWithSubtitleBinding extends ButtonsBinding {

    /**
     * Views located by resource id rather than by binding tag, each paired with its slot in the
     * bindings array; sub_title_text_view goes to slot 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sub_title_text_view, 5);
    }

    // Bit set of variables whose bindings still have to be applied
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ButtonsWithSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array from the root: slot 0 is the root layout, slot 5
        // comes from sViewsWithIds and the remaining slots come from the views' binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ButtonsWithSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[2], (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4], (com.google.android.material.button.MaterialButton) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[1]

        );
        // Clears the binding tags that mapBindings used to find these views, once their references
        // are held in fields.
        this.primaryButton.setTag(null);
        this.progressIndicator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.subtitleView.setTag(null);
        View view = root;
        // Stores this binding on the root under the dataBinding key, so a later lookup of the
        // binding for the same view returns this object instead of mapping again.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial -1 with the single invalidate-all bit, so the first executeBindings
        // writes every bound view even if no setter was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so this one bit forces all the view
            // updates.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Checks only this binding's own flags; a non-zero value means a setter or invalidateAll has
     * not been applied yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit assignment used by the setters: 0x1 secondary listener, 0x2 primaryText, 0x4 enabled,
     * 0x8 subtitle, 0x10 primary listener. A new variable needs a bit distinct from these and from
     * 0x20.
     */
    @Override
    public void setPrimaryText(CharSequence primaryText) {
        this.mPrimaryText = primaryText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(231);
        requestRebind();
    }

    @Override
    public void setPrimaryClickListener(View.OnClickListener primaryClickListener) {
        this.mPrimaryClickListener = primaryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(133);
        requestRebind();
    }

    @Override
    public void setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
        this.mSecondaryClickListener = secondaryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock. A setter that runs while the views are being
        // written therefore sets a fresh bit for the next pass instead of being cleared by this
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener secondaryClickListener = this.mSecondaryClickListener;
        java.lang.CharSequence primaryText = this.mPrimaryText;
        java.lang.Boolean enabled = this.mEnabled;
        boolean enabledValue = false;
        java.lang.CharSequence subtitle = this.mSubtitle;
        android.view.View.OnClickListener primaryClickListener = this.mPrimaryClickListener;

        // safeUnbox turns a null Boolean into false. For example, setEnabled(null) sets 0x4; 0x4 &
        // 0x24 is non-zero, so false is passed to the three visibility calls below.
        if ((dirtyFlags & 0x24L) != 0) {
            enabledValue = ViewDataBinding.safeUnbox(enabled);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            this.primaryButton.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // One flag drives all three views, setInvisible on both buttons and setVisible on the
            // indicator, so they always change in the same pass.
            ViewUtilsKt.setInvisible(this.primaryButton, enabledValue);
            ViewUtilsKt.setVisible(this.progressIndicator, enabledValue);
            ViewUtilsKt.setInvisible(this.secondaryButton, enabledValue);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, primaryText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id falls through to false, so a caller can tell that this layout does not
        // declare the variable. A value of the wrong type throws ClassCastException at the cast.
        if (com.obromex.guardians.BR.primaryText == variableId) {
            setPrimaryText((CharSequence) variable);
        } else if (com.obromex.guardians.BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (com.obromex.guardians.BR.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (com.obromex.guardians.BR.primaryClickListener == variableId) {
            setPrimaryClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.secondaryClickListener == variableId) {
            setSecondaryClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are registered (a count of 0 is passed to super), so changes reach this
     * binding only through the setters.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
