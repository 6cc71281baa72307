/*
 * Binds a profile row: a name and a detail text, four icons, a progress indicator and a root
 * layout that take click listeners and visibility from eleven variables. Each setter writes one
 * backing field, sets its dirty bit and requests a rebind. executeBindings reads all the fields,
 * derives negated flags, and updates only the views whose bits, or the full-rebind bit 0x2000, are
 * set. No observable fields are tracked, so changes arrive only through the setters or
 * setVariable.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.bradanix.list.R;
import com.bradanix.list.presentation.widgets.GuardianAvatarWidget;

import app.binding.adapters.TextBindingAdapters;
import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;

public class GuardianAvatarBinding extends ProfileBinding  {

    /**
     * Views located by id rather than by a binding tag get fixed slots: user_avatar_image_view at
     * 8 and actions_barrier at 9; their tags are not cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_avatar_image_view, 8);
        sViewsWithIds.put(R.id.actions_barrier, 9);
    }
    public final ConstraintLayout rootLayout;

    public GuardianAvatarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private GuardianAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are ten slots: 0 is the root layout, 8 and 9 come from sViewsWithIds, and the rest
        // are views found by their binding tags.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (Barrier) bindings[9]
            , (ImageView) bindings[3]
            , (CircularProgressIndicator) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (GuardianAvatarWidget) bindings[8]
            , (TextView) bindings[1]
            );
        this.badgeIcon.setTag(null);
        this.cornerIcon.setTag(null);
        this.progressIndicator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.onlineIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.detailText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer with the full-rebind bit, so the first pass sets every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set; every mask in executeBindings includes 0x2000,
                // so the next pass reapplies every view.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set only by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            // The label bit 0x8 is read only by the nameText update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }
    @Override
    public void setVisible(Boolean Visible) {
        this.mEnabled = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setLoading(Boolean Loading) {
        this.mVisible = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setEnabled(Boolean Enabled) {
        this.mSelected = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setSelected(Boolean Selected) {
        this.mLoading = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public void setFirstClickListener(android.view.View.OnClickListener FirstClickListener) {
        this.mFirstClickListener = FirstClickListener;
        synchronized(this) {
            // Bit 0x10 gates only the root layout's click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    @Override
    public void setSecondClickListener(android.view.View.OnClickListener SecondClickListener) {
        this.mSecondClickListener = SecondClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setThirdClickListener(android.view.View.OnClickListener ThirdClickListener) {
        this.mFourthClickListener = ThirdClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    @Override
    public void setFourthClickListener(android.view.View.OnClickListener FourthClickListener) {
        this.mThirdClickListener = FourthClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setDescription(java.lang.CharSequence Description) {
        this.mDescription = Description;
        synchronized(this) {
            // Bit 0x20 updates detailText's text and its gone state together.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock keeps bits set by a concurrent setter for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener fourthListener = mFourthClickListener;
        android.view.View.OnClickListener firstListener = mFirstClickListener;
        java.lang.Boolean loading = mLoading;
        java.lang.String label = mLabel;
        android.view.View.OnClickListener secondListener = mSecondClickListener;
        java.lang.CharSequence description = mDescription;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean visible = mVisible;
        android.view.View.OnClickListener thirdListener = mThirdClickListener;
        java.lang.Boolean selected = mSelected;
        java.lang.Boolean enabled = mEnabled;

        boolean defaultValue = false;
        // Negated and unboxed: a null or false mLoading gives notLoading true, which is passed to
        // setGone for statusIcon; only true gives false.
        boolean notLoading = (dirtyFlags & 0x2004L) != 0
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(loading))) : false;
        long descriptionDirty = dirtyFlags & 0x2020L;
        boolean descriptionIsNull;
        // descriptionIsNull feeds setGone for detailText, so only a null description, not an empty
        // one, passes true.
        if (descriptionDirty != 0) {
            descriptionIsNull = description == null;
            if (descriptionDirty != 0) {
                dirtyFlags |= descriptionIsNull ? 0x8000L : 0x4000L;
            }
        } else {
            descriptionIsNull = false;
        }
        long clickListenerDirty = dirtyFlags & 0x2001L;
        long visibleDirty = dirtyFlags & 0x2100L;
        // The same inversion applies to mVisible, which gates cornerIcon: null and false both give
        // notVisible true.
        boolean notVisible = visibleDirty != 0
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(visible))) : false;
        long thirdListenerDirty = dirtyFlags & 0x2200L;
        long selectedDirty = dirtyFlags & 0x2400L;
        // mSelected is used directly, not negated; null turns into false for the progress
        // indicator.
        boolean selectedValue = selectedDirty != 0 ? ViewDataBinding.safeUnbox(selected) : false;
        long enabledDirty = dirtyFlags & 0x3000L;
        // mEnabled drives two views at once, because badgeIcon and onlineIcon share the notEnabled
        // result. When its bit is clear the value stays at defaultValue, false, but the block that
        // reads it is then skipped.
        boolean notEnabled = enabledDirty != 0
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(enabled))) : defaultValue;

        // Listener blocks reassign even a null listener, which removes the click listener from
        // that view.
        if ((dirtyFlags & 0x2040L) != 0) {
            this.badgeIcon.setOnClickListener(secondListener);
        }
        if (enabledDirty != 0) {
            ViewUtilsKt.setGone(this.badgeIcon, notEnabled);
            ViewUtilsKt.setGone(this.onlineIcon, notEnabled);
        }
        if (clickListenerDirty != 0) {
            // cornerIcon's listener and its gone state use separate bits (0x1 and 0x100), so
            // changing one does not rewrite the other.
            this.cornerIcon.setOnClickListener(clickListener);
        }
        if (visibleDirty != 0) {
            ViewUtilsKt.setGone(this.cornerIcon, notVisible);
        }
        // Example: with only mSelected changed to true, the flags are 0x400, selectedDirty is
        // 0x400, and every other block is skipped, so only the progress indicator is touched.
        if (selectedDirty != 0) {
            ViewUtilsKt.setVisible(this.progressIndicator, selectedValue);
        }
        if ((0x2010L & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(firstListener);
        }
        if (thirdListenerDirty != 0) {
            this.onlineIcon.setOnClickListener(thirdListener);
        }
        if ((0x2002L & dirtyFlags) != 0) {
            this.statusIcon.setOnClickListener(fourthListener);
        }
        if ((dirtyFlags & 0x2004L) != 0) {
            ViewUtilsKt.setGone(this.statusIcon, notLoading);
        }
        // Text is set before the gone state is applied, both from the same snapshot of
        // mDescription.
        if ((dirtyFlags & 0x2020L) != 0) {
            TextBindingAdapters.setText(this.detailText, description);
            ViewUtilsKt.setGone(this.detailText, descriptionIsNull);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            // A null label is handed to setText unchanged.
            TextBindingAdapters.setText(this.nameText, label);
        }
    }
    // dirty flag: one bit per variable, 0x2000 forces a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each known id is routed to its setter; unknown ids return false, and a value of the
        // wrong type fails at the cast.
        if (com.obromex.guardians.BR.label == variableId) {
            setLabel((String) variable);
        } else if (com.obromex.guardians.BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else if (com.obromex.guardians.BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (com.obromex.guardians.BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (com.obromex.guardians.BR.firstClickListener == variableId) {
            setFirstClickListener((android.view.View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.secondClickListener == variableId) {
            setSecondClickListener((android.view.View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.thirdClickListener == variableId) {
            setThirdClickListener((android.view.View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.fourthClickListener == variableId) {
            setFourthClickListener((android.view.View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.description == variableId) {
            setDescription((java.lang.CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to here.
        return false;
    }
}
