/*
 * Drives a list item's images, spinner and texts from four flags, three click listeners, two texts
 * and an image source. Each setter stores its value in one field, sets one dirty bit and requests
 * a rebind. executeBindings takes and clears the bits, derives visibility values and updates only
 * views whose inputs changed. A true setPrimaryEnabled value shows the spinner and hides the
 * clouds and both hand images. Otherwise setSecondaryVisible false hides the clouds,
 * setPrimaryVisible false hides both hands, and setSecondaryEnabled chooses between hand2 and
 * hand3. The constructor maps views, clears their binding tags and marks everything dirty.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.model.ImageSource;
import app.presentation.view.TextViewBindings;
import app.guardians.mapping.ViewUtilsKt;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.bradanix.list.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardActionsBindingImpl extends CardActionsBinding  {

    /**
     * Only the barrier, slot 9, is found by view id; slots 1 to 8 are located by their binding
     * tags.
     */
    public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();
    static {
        ID_INDEX_MAP.put(R.id.action_btn_container, 9);
    }
    public final ConstraintLayout rootLayout;
    /**
     * Dirty bits per setter: setPrimaryVisible 0x1, setSecondaryClickListener 0x2,
     * setSecondaryEnabled 0x4, setTitleText 0x8, setPrimaryEnabled 0x10, setTertiaryClickListener
     * 0x20, setViewModel 0x40, setPrimaryClickListener 0x80, setSecondaryVisible 0x100,
     * setSubtitleText 0x200, full refresh 0x400.
     */
    public long dirtyFlags = -1L;

    public CardActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: index 0 is the root layout and 1 to 9 are the child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, ID_INDEX_MAP));
    }

    private CardActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (Barrier) bindings[9],
                (CircularProgressIndicator) bindings[7], (TextView) bindings[2], (TextView) bindings[3],
                (ImageView) bindings[8], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[1]);
        this.cloudsImage.setTag(null);
        this.progressIndicator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.hand1Image.setTag(null);
        this.hand2Image.setTag(null);
        this.hand3Image.setTag(null);
        this.barrierImage.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x400, which appears in every view-update mask in
                // executeBindings, so one pass sets all views.
                dirtyFlags = 0x400L;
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
    public void setPrimaryEnabled(Boolean PrimaryEnabled) {
        // setPrimaryEnabled writes isVisibleFlag, which executeBindings reads as the progress
        // flag. True shows the spinner and hides the clouds and both hand images.
        this.isVisibleFlag = PrimaryEnabled;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setSecondaryClickListener(View.OnClickListener SecondaryClickListener) {
        // Stored in primaryClickListener and attached to hand1Image.
        this.primaryClickListener = SecondaryClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setSecondaryEnabled(Boolean SecondaryEnabled) {
        // Stored in isActiveFlag. When the hands are not hidden, true hides hand2Image and shows
        // hand3Image, and false does the reverse.
        this.isActiveFlag = SecondaryEnabled;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setTitleText(CharSequence TitleText) {
        this.titleText = TitleText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    @Override
    public void setTertiaryClickListener(View.OnClickListener TertiaryClickListener) {
        // Attached as the click listener of cloudsImage.
        this.tertiaryClickListener = TertiaryClickListener;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    @Override
    public void setPrimaryClickListener(View.OnClickListener PrimaryClickListener) {
        // Stored in secondaryClickListener and shared by hand2Image and hand3Image.
        this.secondaryClickListener = PrimaryClickListener;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ImageSource ViewModel) {
        // A new image source reruns the image-or-placeholder update together with the current
        // title.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    @Override
    public void setSecondaryVisible(Boolean SecondaryVisible) {
        // Stored in isSecondaryEnabled; false hides cloudsImage.
        this.isSecondaryEnabled = SecondaryVisible;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }
    @Override
    public void setPrimaryVisible(Boolean PrimaryVisible) {
        // Stored in isPrimaryEnabled; false hides both hand images.
        this.isPrimaryEnabled = PrimaryVisible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(CharSequence SubtitleText) {
        this.subtitleText = SubtitleText;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Bits are taken and cleared under the lock, so setters called during this pass queue the
        // next one. Branch bits ORed in below change only this local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean primaryEnabled = this.isPrimaryEnabled;
        View.OnClickListener primaryClickListener = this.primaryClickListener;
        Boolean secondaryEnabled = this.isActiveFlag;
        CharSequence titleText = this.titleText;
        Boolean primaryVisible = this.isVisibleFlag;
        View.OnClickListener tertiaryClickListener = this.tertiaryClickListener;
        ImageSource viewModel = this.viewModel;
        View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        Boolean secondaryVisible = this.isSecondaryEnabled;
        CharSequence subtitleText = this.subtitleText;
        // Bits above 0x400 record which branch each derived value took.
        long primaryFlags = dirtyFlags & 0x415L;
        boolean notPrimaryEnabled;
        // Computed when setPrimaryVisible, setSecondaryEnabled, setPrimaryEnabled or a full
        // refresh changed, because primaryHidden below depends on it.
        if (primaryFlags != 0) {
            notPrimaryEnabled = !ViewDataBinding.safeUnbox(primaryEnabled);
            if (primaryFlags != 0) {
                dirtyFlags |= notPrimaryEnabled ? 0x10000L : 0x8000L;
            }
        } else {
            notPrimaryEnabled = false;
        }
        // Reads the progress flag only when it or a full refresh changed; otherwise the value is
        // false.
        boolean primaryVisibleValue = (dirtyFlags & 0x410L) != 0 ? ViewDataBinding.safeUnbox(primaryVisible) : false;
        long cloudsFlags = dirtyFlags & 0x510L;
        boolean notSecondaryVisible;
        if (cloudsFlags != 0) {
            notSecondaryVisible = !ViewDataBinding.safeUnbox(secondaryVisible);
            if (cloudsFlags != 0) {
                dirtyFlags |= notSecondaryVisible ? 0x1000L : 0x800L;
            }
        } else {
            notSecondaryVisible = false;
        }
        // Wherever the result matters, it equals the unboxed progress flag. For example, if only
        // setPrimaryVisible(false) changed, 0x10000 is set and showProgress falls back to false,
        // yet primaryHidden is true from notPrimaryEnabled anyway.
        boolean showProgress = (dirtyFlags & 0x8800L) != 0 ? ViewDataBinding.safeUnbox(primaryVisible) : primaryVisibleValue;
        // Clouds hide when setSecondaryVisible was false or the progress flag is on. For example,
        // secondary visible true with progress true gives true.
        boolean cloudsGone = (dirtyFlags & 0x510L) != 0 ? (notSecondaryVisible ? true : showProgress) : false;
        long hiddenFlags = dirtyFlags & 0x415L;
        boolean primaryHidden;
        if (hiddenFlags != 0) {
            // Hands hide when setPrimaryVisible was false or the progress flag is on.
            if (notPrimaryEnabled) {
                primaryHidden = true;
            } else {
                primaryHidden = showProgress;
            }
            if (hiddenFlags != 0) {
                long withBranchFlag;
                long extraFlag;
                // Records the branch in both the 0x4000/0x2000 and 0x40000/0x20000 pairs. 0x2000
                // and 0x20000 mark the not-hidden case tested next.
                if (primaryHidden) {
                    withBranchFlag = dirtyFlags | 0x4000L;
                    extraFlag = 0x40000L;
                } else {
                    withBranchFlag = dirtyFlags | 0x2000L;
                    extraFlag = 0x20000L;
                }
                dirtyFlags = withBranchFlag | extraFlag;
            }
        } else {
            primaryHidden = false;
        }
        boolean secondaryEnabled_;
        boolean secondaryEnabledSecondaryEnabled;
        // Reads setSecondaryEnabled's value only when the hands are not hidden. Its inverse is
        // taken only on the 0x2000 branch, so hidden hands leave both values false.
        if ((dirtyFlags & 0x22000L) != 0) {
            secondaryEnabled_ = ViewDataBinding.safeUnbox(secondaryEnabled);
            secondaryEnabledSecondaryEnabled = (dirtyFlags & 0x2000L) != 0 ? !secondaryEnabled_ : false;
        } else {
            secondaryEnabled_ = false;
            secondaryEnabledSecondaryEnabled = false;
        }
        long handsFlags = 0x415L & dirtyFlags;
        boolean hand2Gone;
        boolean hand3Gone;
        if (handsFlags != 0) {
            // Example: not hidden with secondary enabled true gives hand2Gone true and hand3Gone
            // false. Hidden gives both true regardless.
            hand2Gone = !primaryHidden ? secondaryEnabled_ : true;
            hand3Gone = primaryHidden ? true : secondaryEnabledSecondaryEnabled;
        } else {
            hand2Gone = false;
            hand3Gone = false;
        }
        // Each listener is reassigned only when its own bit or a full refresh is set, so an
        // unrelated change keeps the current listener.
        if ((dirtyFlags & 0x420L) != 0) {
            this.cloudsImage.setOnClickListener(tertiaryClickListener);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            // The clouds image also carries the tertiary listener, so hiding it removes that click
            // target.
            ViewUtilsKt.setGone(this.cloudsImage, cloudsGone);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            ViewUtilsKt.setVisible(this.progressIndicator, showProgress);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, titleText);
        }
        // The subtitle goes through the standard text adapter and then
        // TextViewBindings.setTextOrHide, in that order.
        if ((dirtyFlags & 0x600L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, subtitleText);
            TextViewBindings.setTextOrHide(this.secondaryText, subtitleText);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.hand1Image.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.hand2Image.setOnClickListener(secondaryClickListener);
            this.hand3Image.setOnClickListener(secondaryClickListener);
        }
        // handsFlags was taken before the branch bits were added, but those bits lie outside
        // 0x415. So hand visibility updates exactly when primaryHidden was recomputed.
        if (handsFlags != 0) {
            ViewUtilsKt.setGone(this.hand2Image, hand2Gone);
            ViewUtilsKt.setGone(this.hand3Image, hand3Gone);
        }
        // 0x448 means title, image source or full refresh. Both values feed setImageOrPlaceholder,
        // so a title change alone also reruns it.
        if ((dirtyFlags & 0x448L) != 0) {
            ViewUtilsKt.setImageOrPlaceholder(this.barrierImage, viewModel, titleText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches by BR id to the setter of the same name. Unknown ids return false, and a
        // value of the wrong type throws at the cast.
        if (com.obromex.guardians.BR.primaryEnabled == variableId) {
            setPrimaryEnabled((Boolean) variable);
        } else if (com.obromex.guardians.BR.secondaryClickListener == variableId) {
            setSecondaryClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.secondaryEnabled == variableId) {
            setSecondaryEnabled((Boolean) variable);
        } else if (com.obromex.guardians.BR.titleText == variableId) {
            setTitleText((CharSequence) variable);
        } else if (com.obromex.guardians.BR.tertiaryClickListener == variableId) {
            setTertiaryClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.primaryClickListener == variableId) {
            setPrimaryClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.viewModel == variableId) {
            setViewModel((ImageSource) variable);
        } else if (com.obromex.guardians.BR.secondaryVisible == variableId) {
            setSecondaryVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.primaryVisible == variableId) {
            setPrimaryVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.subtitleText == variableId) {
            setSubtitleText((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so only the setters schedule rebinds.
        return false;
    }
}
