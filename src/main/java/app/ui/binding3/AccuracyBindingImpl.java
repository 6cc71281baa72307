/*
 * Implements the bottom sheet binding with a dirty-bit scheme. Each setter stores its value, ORs
 * one bit into mDirtyFlags under the object's lock, notifies a numeric property id and requests a
 * rebind. executeBindings later takes and clears the flags and updates only the views whose bits
 * are set. Bit 0x400 means a full refresh and is part of every mask, so invalidateAll, which the
 * constructor calls, pushes every value at once. The included popup binding is linked as a child:
 * its pending state counts in hasPendingBindings, and it is flushed at the end of each pass.
 */
package app.ui.binding3;

import android.view.View;
import android.view.animation.RotateAnimation;

import app.presentation.view.TextViewBindings;

import com.bradanix.list.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AccuracyBindingImpl extends AccuracyBinding  {

    /**
     * Eight binding slots, where slot 0 (the root) contains the popup layout that is included at
     * slot 4.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_accuracy_popup_window"},
    new int[]{4}, new int[]{R.layout.layout_accuracy_popup_window});
        // Views that only need to be found by id take slots 5 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_layout, 5)
        ;
        sViewsWithIds.put(R.id.widgets_container, 6)
        ;
        sViewsWithIds.put(R.id.avatar_widget, 7)
        ;
    }
    /**
     * Starts with every bit set, and the constructor replaces this with 0x400 through
     * invalidateAll. The bits are 0x2 accuracyEnabled, 0x4 titleVisible, 0x8 clickListener, 0x10
     * accuracyText, 0x20 badgeCount, 0x40 loading, 0x80 subtitleText, 0x100 accuracyVisible, 0x200
     * titleText and 0x400 for all.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


    public AccuracyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills the slot array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccuracyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the local field count for the base class; onFieldChange below
        // ignores every field change.
        super(bindingComponent, root, 1
            , (com.bradanix.list.presentation.widgets.GuardianAvatarWidget) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (app.ui.binding3.SubtitleBinding) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            );
        // link the included layout's binding to this one
        setContainedBinding(this.popupLayout);
        // Slot 0 is the root layout; the tags of the views that mapBindings located are cleared
        // after mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Stores this binding on the root under the library's dataBinding id, so the binding can
        // be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last so that every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because 0x400 is in every mask of executeBindings and
            // no other bit is needed.
            mDirtyFlags = 0x400L;
        }
        // The child binding keeps its own flags and must be invalidated separately.
        this.popupLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included popup also counts, because this binding's pass flushes it.
        if (popupLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setDescription(CharSequence Description) {
        // Stored in accuracyText, and bit 0x10 later drives popupLayout.setSubtitle.
        this.accuracyText = Description;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setAccuracyVisible(Boolean AccuracyVisible) {
        // Stored in accuracyEnabled, and bit 0x2 drives the visibility of the popup root.
        this.accuracyEnabled = AccuracyVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // Bit 0x8: the listener is attached to the icon view.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }
    @Override
    public void setLoading(Boolean Loading) {
        // Stored in accuracyVisible, not in loading; bit 0x100 passes the negated value to
        // setInvisible for the icon.
        this.accuracyVisible = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public void setOnline(Boolean Online) {
        // Stored in loading, and bit 0x40 starts or stops the icon spin.
        this.loading = Online;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(CharSequence Subtitle) {
        // Bit 0x80: the text goes into primaryText.
        this.subtitleText = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }
    @Override
    public void setVisible(Boolean Visible) {
        // Stored in titleVisible, and bit 0x4 passes the negated value to setGone for primaryText.
        this.titleVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(215);
        super.requestRebind();
    }
    @Override
    public void setBadge(Integer Badge) {
        // Bit 0x20: the Integer is handed to TextViewBindings.setTextColor for primaryText.
        this.badgeCount = Badge;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
    @Override
    public void setTitle(CharSequence Title) {
        // Bit 0x200: sets the text of secondaryText and passes it to setVisibleIfNotEmpty.
        this.titleText = Title;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(231);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during this pass sets
            // its bit again and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals gives the pass one snapshot, even if setters run meanwhile.
        java.lang.Boolean accuracyEnabled = this.accuracyEnabled;
        java.lang.Boolean titleVisible = this.titleVisible;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.CharSequence accuracyText = this.accuracyText;
        java.lang.Integer badgeCount = this.badgeCount;
        java.lang.Boolean loading = this.loading;
        java.lang.CharSequence subtitleText = this.subtitleText;
        java.lang.Boolean accuracyVisible = this.accuracyVisible;
        java.lang.CharSequence titleText = this.titleText;

        boolean accuracyEnabledGetVisibleViewVISIBLEViewGONE = false;
        boolean titleVisibleGetVisibleViewVISIBLEViewGONE = false;
        boolean isLoading = false;
        boolean titleVisibleGetVisibleViewVISIBLEViewGONE_0 = false;

        if ((dirtyFlags & 0x402L) != 0) {
            // safeUnbox turns null into false, so a null flag counts as false.
            accuracyEnabledGetVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(accuracyEnabled);
        }
        if ((dirtyFlags & 0x404L) != 0) {
                // The flag for setGone is the inverse: setVisible(true) gives false, while
                // setVisible(false) or null gives true.
                titleVisibleGetVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(titleVisible);

                titleVisibleGetVisibleViewVISIBLEViewGONE = !titleVisibleGetVisibleViewVISIBLEViewGONE;
        }
        if ((dirtyFlags & 0x440L) != 0) {
                isLoading = androidx.databinding.ViewDataBinding.safeUnbox(loading);
        }
        if ((dirtyFlags & 0x500L) != 0) {
                // Also inverted: setLoading(true) passes false to setInvisible for the icon, and
                // false or null passes true.
                titleVisibleGetVisibleViewVISIBLEViewGONE_0 = androidx.databinding.ViewDataBinding.safeUnbox(accuracyVisible);

                titleVisibleGetVisibleViewVISIBLEViewGONE_0 = !titleVisibleGetVisibleViewVISIBLEViewGONE_0;
        }
        if ((dirtyFlags & 0x410L) != 0) {
                this.popupLayout.setSubtitle(accuracyText);
        }
        if ((dirtyFlags & 0x402L) != 0) {
                // The popup shows while accuracyEnabled, which setAccuracyVisible sets.
                app.guardians.mapping.ViewUtilsKt.setVisible(this.popupLayout.getRoot(), accuracyEnabledGetVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x408L) != 0) {
                this.icon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x500L) != 0) {
                app.guardians.mapping.ViewUtilsKt.setInvisible(this.icon, titleVisibleGetVisibleViewVISIBLEViewGONE_0);
        }
        if ((dirtyFlags & 0x440L) != 0) {
                View iconView = this.icon;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iconView, "view");
                // A true value clears any running animation before a new one starts; false or null
                // only clears it.
                if (isLoading) {
                    iconView.clearAnimation();
                    // endless spin around the view's centre
                    RotateAnimation animation = new RotateAnimation(0.0F, -360.0F, iconView.getWidth() / 2.0F,
                            iconView.getHeight() / 2.0F);
                    // The icon turns counterclockwise through 360 degrees every 500 ms, and
                    // fillAfter keeps the final transform applied if the animation ends.
                    animation.setFillAfter(true);
                    animation.setRepeatCount(-1);
                    animation.setDuration(500L);
                    iconView.startAnimation(animation);
                } else {
                    iconView.clearAnimation();
                }
        }
        if ((dirtyFlags & 0x480L) != 0) {
                TextViewBindingAdapter.setText(this.primaryText, subtitleText);
        }
        if ((dirtyFlags & 0x404L) != 0) {
                app.guardians.mapping.ViewUtilsKt.setGone(this.primaryText, titleVisibleGetVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x420L) != 0) {
                TextViewBindings.setTextColor(this.primaryText, badgeCount);
        }
        if ((dirtyFlags & 0x600L) != 0) {
                // Both calls run on bit 0x200, so the text and its empty-or-not visibility always
                // change together.
                TextViewBindingAdapter.setText(this.secondaryText, titleText);
                TextViewBindings.setVisibleIfNotEmpty(this.secondaryText, titleText);
        }
        // Flushes the included popup after this binding's own updates, which include the subtitle
        // and visibility set above.
        executeBindingsOn(this.popupLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes a generic variable id to its typed setter; a value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (com.obromex.guardians.BR.description == variableId) {
            setDescription((CharSequence) variable);
        } else if (com.obromex.guardians.BR.accuracyVisible == variableId) {
            setAccuracyVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else if (com.obromex.guardians.BR.online == variableId) {
            setOnline((Boolean) variable);
        } else if (com.obromex.guardians.BR.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (com.obromex.guardians.BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.badge == variableId) {
            setBadge((Integer) variable);
        } else if (com.obromex.guardians.BR.title == variableId) {
            setTitle((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind here.
        return false;
    }
}
