/*
 * Binds guardian status data into four icons, a label text view and a container, extending
 * IconsBinding, whose setters and value fields it implements. Each setter sets one bit: 0x1
 * iconRes, 0x2 enabled, 0x4 title, 0x8 checked, 0x10 visible, 0x20 model, 0x40 label and 0x80
 * tintRes. 0x100 is the full refresh that invalidateAll sets. executeBindings snapshots and clears
 * the bits, derives booleans from enabled, checked and visible, and updates only the views whose
 * masks match. The bits above 0x100 are set only in the local copy during a pass, so they never
 * reach mDirtyFlags.
 */
package app.ui.binding3;

import android.view.View;

import androidx.databinding.library.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class GuardianStatusBinding extends IconsBinding  {

    /**
     * Starts with every bit set, and invalidateAll in the constructor replaces this with 0x100.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    public final android.widget.TextView mboundView6;

    public GuardianStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, with no included layouts and no views mapped by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private GuardianStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four ImageViews go to IconsBinding in its constructor's order: slots 3, 4, 2 and 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the container from slot 5 that the visible flag drives, and mboundView6
        // is the label text view.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.startIcon.setTag(null);
        this.centerIcon.setTag(null);
        this.topIcon.setTag(null);
        this.endIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit that every mask in executeBindings includes.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setIconRes(Integer IconRes) {
        this.iconRes = IconRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setTintRes(Integer TintRes) {
        // executeBindings passes tintRes to setImageResourceOrClear for centerIcon.
        this.tintRes = TintRes;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setEnabled(Boolean Enabled) {
        // enabled and checked share the mask 0x10a for startIcon, so a change to either one
        // recomputes that icon.
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }
    @Override
    public void setTitle(CharSequence Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setChecked(Boolean Checked) {
        // checked also drives the label's start padding and its indicator drawable through the
        // mask 0x108.
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setVisible(Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setModel(app.image.model.ImageSource Model) {
        // model and title together feed setImageOrPlaceholder for endIcon, so a change to either
        // one runs it again.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
    @Override
    public void setLabel(CharSequence Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer iconRes = this.iconRes;
        java.lang.Boolean enabled = this.enabled;
        java.lang.CharSequence title = this.title;
        java.lang.Boolean checked = this.checked;
        java.lang.Boolean visible = this.visible;
        app.image.model.ImageSource model = this.model;
        java.lang.CharSequence label = this.label;
        java.lang.Integer tintRes = this.tintRes;

        float CONDITIONAL_TAG_0_VALUE = 0;
        boolean visibleGetVisibleViewVISIBLEViewGONE = false;
        android.graphics.drawable.Drawable checkedGetActualDrawableTopIconContextIcOnlineIndicator = null;
        boolean checkedGetVisibleViewVISIBLEViewGONE = false;
        boolean enabledGetVisibleViewVISIBLEViewGONE = false;
        boolean checkedGuardianLabelStatusTextString__Offline_ = false;
        boolean enabledGetVisibleViewVISIBLEViewGONE_0 = false;

        if ((dirtyFlags & 0x10aL) != 0) {
                // Inverted: this is true when enabled is false or null.
                enabledGetVisibleViewVISIBLEViewGONE = !androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x10aL) != 0) {
                if(enabledGetVisibleViewVISIBLEViewGONE) {
                        // 0x1000 or 0x800 records which branch enabled took, and only 0x800 is
                        // tested below.
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x108L) != 0) {
                // A null checked counts as false.
                checkedGetVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(checked);
            if((dirtyFlags & 0x108L) != 0) {
                if(checkedGetVisibleViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
            }

            if(checkedGetVisibleViewVISIBLEViewGONE) {
                    // The indicator drawable is loaded only when checked; otherwise the local
                    // stays null and the drawables are cleared below.
                    checkedGetActualDrawableTopIconContextIcOnlineIndicator = AppCompatResources.getDrawable(this.mboundView6.getContext(), com.bradanix.list.R.drawable.ic_online_indicator);
            }

            if(checkedGetVisibleViewVISIBLEViewGONE) {
                    // The label's start padding is the 4dp dimension when checked and the 8dp one
                    // when not, in pixels from the resources.
                    CONDITIONAL_TAG_0_VALUE = this.mboundView6.getResources().getDimension(com.bradanix.list.R.dimen.horizontal_margin_4dp);
            }
            else {
                    CONDITIONAL_TAG_0_VALUE = this.mboundView6.getResources().getDimension(com.bradanix.list.R.dimen.horizontal_margin_8dp);
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
                visibleGetVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(visible);

                // Inverted for setGone: setVisible(false) or null gives true for the container.
                visibleGetVisibleViewVISIBLEViewGONE = !visibleGetVisibleViewVISIBLEViewGONE;
        }

        // This is reached only when enabled is true, because 0x800 is set only in that branch;
        // startIcon's gone flag then becomes the inverse of checked.
        if ((dirtyFlags & 0x800L) != 0) {
            enabledGetVisibleViewVISIBLEViewGONE_0 = androidx.databinding.ViewDataBinding.safeUnbox(checked);
            if ((dirtyFlags & 0x108L) != 0) {
                if (enabledGetVisibleViewVISIBLEViewGONE_0) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
            }
            checkedGuardianLabelStatusTextString__Offline_ = !enabledGetVisibleViewVISIBLEViewGONE_0;
        }

        // The net flag is true when enabled or checked is false, so startIcon is shown only when
        // both are true. For example, enabled=true with checked=false sets 0x800 and yields true,
        // while enabled=false yields true whatever checked is.
        if ((dirtyFlags & 0x10aL) != 0) {
            if (enabledGetVisibleViewVISIBLEViewGONE) {
                    checkedGuardianLabelStatusTextString__Offline_ = true;
            }
        }
        else {
            // Outside the mask 0x10a the flag is unused, because the setGone call below has the
            // same guard.
            checkedGuardianLabelStatusTextString__Offline_ = false;
        }
        if ((dirtyFlags & 0x110L) != 0) {
                app.guardians.mapping.ViewUtilsKt.setGone(this.mboundView1, visibleGetVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x108L) != 0) {
                View paddingView = this.mboundView6;
                // round to whole pixels; a non-zero dimension never becomes zero
                int paddingStart = (int) (0.5F + CONDITIONAL_TAG_0_VALUE);
                // For example, a 10.6 px dimension becomes 11 and a 0.3 px one is lifted from 0 to
                // 1, while exactly 0 stays 0; the top, end and bottom padding are kept.
                paddingView.setPaddingRelative(paddingStart == 0 ? (CONDITIONAL_TAG_0_VALUE != 0.0F ? (CONDITIONAL_TAG_0_VALUE > 0.0F ? 1 : -1) : 0) : paddingStart,
                        paddingView.getPaddingTop(), paddingView.getPaddingEnd(), paddingView.getPaddingBottom());
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.mboundView6, "view");
                    // Null means not checked, so every compound drawable is cleared; otherwise the
                    // indicator goes at the start, sized by its intrinsic bounds.
                    if (checkedGetActualDrawableTopIconContextIcOnlineIndicator == null) {
                        this.mboundView6.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    } else {
                        this.mboundView6.setCompoundDrawablesRelativeWithIntrinsicBounds(checkedGetActualDrawableTopIconContextIcOnlineIndicator, null, null, null);
                    }
        }
        if ((dirtyFlags & 0x140L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView6, label);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
                app.guardians.mapping.ViewUtilsKt.setGone(this.startIcon, checkedGuardianLabelStatusTextString__Offline_);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                // centerIcon and topIcon take tintRes and iconRes as image resources through
                // setImageResourceOrClear, each on its own bit.
                app.guardians.mapping.ViewUtilsKt.setImageResourceOrClear(this.centerIcon, tintRes);
        }
        if ((dirtyFlags & 0x101L) != 0) {
                app.guardians.mapping.ViewUtilsKt.setImageResourceOrClear(this.topIcon, iconRes);
        }
        if ((dirtyFlags & 0x124L) != 0) {
                // endIcon is refreshed when model or title changes, through the mask 0x124.
                app.guardians.mapping.ViewUtilsKt.setImageOrPlaceholder(this.endIcon, model, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes a generic variable id to its typed setter; an unknown id returns false, and a
        // value of the wrong type throws ClassCastException.
        if (com.obromex.guardians.BR.iconRes == variableId) {
            setIconRes((Integer) variable);
        } else if (com.obromex.guardians.BR.tintRes == variableId) {
            setTintRes((Integer) variable);
        } else if (com.obromex.guardians.BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (com.obromex.guardians.BR.title == variableId) {
            setTitle((CharSequence) variable);
        } else if (com.obromex.guardians.BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (com.obromex.guardians.BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.model == variableId) {
            setModel((app.image.model.ImageSource) variable);
        } else if (com.obromex.guardians.BR.label == variableId) {
            setLabel((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
