/*
 * Binds a location-sharing screen layout (a map container, several buttons, a presence widget,
 * three progress-cell rows and one emergency-sharing include) to about thirty bindable values.
 * Each setter stores its value in a field, sets one bit in mDirtyFlags under the object lock and
 * schedules a rebind. executeBindings then takes and clears those bits, copies the fields into
 * locals and derives visibility booleans. It writes only to the views whose inputs changed. The
 * value stored by setBannerVisible into overlayVisible dominates: when true it hides most buttons
 * and all three rows. The four included bindings are invalidated, checked for pending work and
 * executed along with this one.
 */
package app.binding.cards;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.guardians.mapping.ViewUtilsKt;
import app.presentation.view.TextViewBindings;
import app.image.model.ImageSource;
import com.google.android.material.button.MaterialButton;
import com.bradanix.home.R;
import com.bradanix.presentation.core.widgets.ActionBannerContainer;
import com.bradanix.presentation.core.widgets.TouchListenerView;
import com.bradanix.safety.presentation.widgets.PIPPresenceInfoWidget;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Extends MainScreenBinding, which receives the mapped views from the private constructor and
 * holds the bindable fields that the setters below write and executeBindings reads.
 */
public class HomeLocationSharingBinding extends MainScreenBinding {

    //~ Static fields/initializers ---------------------------------------------------------------------------------------------------------------

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps eight view ids to slots 20 to 27 of the bindings array. Together with sIncludes, this
     * fixes the slot each view is cast from in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // The slot count 28 matches the array size given to mapBindings. The four includes under
        // the root (slot 0) land in slots 16 to 19: three use the location-sharing button layout
        // and one uses the emergency layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0,
            new String[] { "layout_location_sharing_button", "layout_location_sharing_button", "layout_location_sharing_button",
                    "layout_emergency_sharing_button" },
            new int[] { 16, 17, 18, 19 },
            new int[] { R.layout.layout_location_sharing_button, R.layout.layout_location_sharing_button, R.layout.layout_location_sharing_button,
                    R.layout.layout_emergency_sharing_button });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_container, 20);
        sViewsWithIds.put(R.id.map, 21);
        sViewsWithIds.put(R.id.top_buttons_barrier, 22);
        sViewsWithIds.put(R.id.follow_avatar_border_image_view, 23);
        sViewsWithIds.put(R.id.locate_buttons_barrier, 24);
        sViewsWithIds.put(R.id.share_button_barrier, 25);
        sViewsWithIds.put(R.id.emergency_button_barrier, 26);
        sViewsWithIds.put(R.id.share_ctas_barrier, 27);
    }

    //~ Instance fields --------------------------------------------------------------------------------------------------------------------------

    public long mDirtyFlags = -1L;
    /**
     * Together with mDirtyFlags this word forms the pending-change set. No setter writes it;
     * executeBindings zeroes it and keeps its own derived bits in a local. Both -1 initial values
     * are replaced by invalidateAll before the constructor returns.
     */
    public long mDirtyFlags_1 = -1L;
    /**
     * Root view of the layout, kept here because the superclass is not handed slot 0.
     */
    public final ConstraintLayout mboundView0;
    public final TextView titleView;
    /**
     * Hidden whenever the overlay value is true.
     */
    public final View mboundView11;
    /**
     * Set by setSelected. Unless the overlay is true, it decides whether primaryButton is shown.
     */
    public Boolean titleFlag;
    /**
     * Set by setIcon and shown on the second row. A null value is replaced by a resource drawable
     * during binding.
     */
    public Drawable iconDrawable;

    //~ Constructors -----------------------------------------------------------------------------------------------------------------------------

    public HomeLocationSharingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and puts each view and included binding into a
        // 28-slot array, using the slots declared in sIncludes and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the superclass.
    private HomeLocationSharingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast must match the slot its view was mapped to. Slots 16 to 19 are the included
        // bindings, slots 20 to 27 come from sViewsWithIds, and the lower slots are tagged views
        // of this layout.
        super(bindingComponent, root, 4,
            (ActionBannerContainer) bindings[15],
            (MaterialButton) bindings[5],
            (Barrier) bindings[26],
            (MaterialButton) bindings[12],
            (TitleIconBinding) bindings[19],
            (ImageView) bindings[23],
            (ImageView) bindings[8],
            (ImageView) bindings[9],
            (RecyclerView) bindings[13],
            (Barrier) bindings[24],
            (ConstraintLayout) bindings[7],
            (MaterialButton) bindings[6],
            (FragmentContainerView) bindings[21],
            (TouchListenerView) bindings[20],
            (View) bindings[1],
            (MaterialButton) bindings[4],
            (PIPPresenceInfoWidget) bindings[2],
            (MaterialButton) bindings[3],
            (Barrier) bindings[25],
            (Barrier) bindings[27],
            (ProgressCellBinding) bindings[16],
            (ProgressCellBinding) bindings[17],
            (ProgressCellBinding) bindings[18],
            (ActionBannerContainer) bindings[14],
            (Barrier) bindings[22]);
        // Each mapped view has its tag set to null once the binding holds a direct reference to
        // it.
        this.bannerContainer.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        // Registers the included binding as a child of this one, so it takes part in this
        // binding's rebinds.
        setContainedBinding(this.includedListBinding);
        this.avatarImage.setTag(null);
        this.badgeImage.setTag(null);
        this.recyclerView.setTag(null);
        this.contentLayout.setTag(null);
        this.footerButton.setTag(null);
        this.dividerView.setTag(null);
        // Views not passed to the superclass are stored in this class's own final fields.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[10];
        this.titleView.setTag(null);
        this.mboundView11 = (View) bindings[11];
        this.mboundView11.setTag(null);
        this.actionButton.setTag(null);
        this.presenceInfo.setTag(null);
        this.tertiaryButton.setTag(null);
        setContainedBinding(this.firstRowBinding);
        setContainedBinding(this.secondRowBinding);
        setContainedBinding(this.thirdRowBinding);
        this.headerBanner.setTag(null);
        // Tagging the root with the library's dataBinding id lets this binding be looked up again
        // from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the -1 initial flags with the full-refresh bit, so the first pass writes every
        // view.
        invalidateAll();
    }

    //~ Methods ----------------------------------------------------------------------------------------------------------------------------------

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only the read of this binding's flags. Each include is then asked
        // separately, and the first one with pending work ends the check with true.
        synchronized (this) {
            if ((mDirtyFlags != 0) || (mDirtyFlags_1 != 0)) {
                return true;
            }
        }
        if (firstRowBinding.hasPendingBindings()) {
            return true;
        }

        if (secondRowBinding.hasPendingBindings()) {
            return true;
        }

        if (thirdRowBinding.hasPendingBindings()) {
            return true;
        }

        if (includedListBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2000000000 is set. Every mask tested in executeBindings contains that
            // bit, so the next pass takes every branch, including the fixed icon and tint block
            // that no setter reaches.
            mDirtyFlags = 0x2000000000L;
            mDirtyFlags_1 = 0;
        }
        // Children are invalidated as well, so their own views are refreshed in the same pass.
        firstRowBinding.invalidateAll();
        secondRowBinding.invalidateAll();
        thirdRowBinding.invalidateAll();
        includedListBinding.invalidateAll();
        // Schedules executeBindings instead of running it now. Several setters called in a row
        // therefore lead to one pass.
        requestRebind();
    }

    /**
     * Like every setter below: stores the value, ORs one bit into mDirtyFlags under the lock,
     * notifies the property id and schedules a rebind. Here the value goes to captionText with bit
     * 0x2000000, which later sets the subtitle of the emergency include.
     */
    @Override
    public void setLabel(CharSequence Label) {
        this.captionText = Label;
        synchronized (this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }

    /**
     * Stores into image with bit 0x8000000. The avatar is bound from image together with
     * messageText, so changing either one re-applies both.
     */
    @Override
    public void setImage(ImageSource Image) {
        this.image = Image;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    /**
     * Stores into messageText with bit 0x10000, the second input of the avatar image binding.
     */
    @Override
    public void setCaption(CharSequence Caption) {
        this.messageText = Caption;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    /**
     * Stores into titleFlag with bit 0x20000. Mask 0x2000028000 combines this bit with the overlay
     * bit 0x8000 to decide whether primaryButton is gone.
     */
    @Override
    public void setSelected(Boolean Selected) {
        this.titleFlag = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(71);
        requestRebind();
    }

    @Override
    public void setChecked(Boolean Checked) {
    }

    /**
     * Stores into footerVisible with bit 0x800000000. This input feeds the divider, the secondary
     * button, the emergency include and all three rows.
     */
    @Override
    public void setExpanded(Boolean Expanded) {
        this.footerVisible = Expanded;
        synchronized (this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(77);
        requestRebind();
    }

    /**
     * Stores into checkedFlag with bit 0x1000000000. When the overlay is false, a false or null
     * value here hides the emergency include.
     */
    @Override
    public void setDismissible(Boolean Dismissible) {
        this.checkedFlag = Dismissible;
        synchronized (this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(78);
        requestRebind();
    }

    /**
     * Stores into expandedFlag with bit 0x10000000. It feeds the visibility of contentLayout and
     * footerButton.
     */
    @Override
    public void setHighlighted(Boolean Highlighted) {
        this.expandedFlag = Highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(82);
        requestRebind();
    }

    /**
     * Stores into dismissibleFlag with bit 0x400, which only drives the selected state of
     * badgeImage.
     */
    @Override
    public void setPinned(Boolean Pinned) {
        this.dismissibleFlag = Pinned;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(90);
        requestRebind();
    }

    /**
     * Stores into loadingFlag with bit 0x100000000, which only drives the selected state of
     * footerButton.
     */
    @Override
    public void setMuted(Boolean Muted) {
        this.loadingFlag = Muted;
        synchronized (this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(91);
        requestRebind();
    }

    /**
     * Stores into headerVisible with bit 0x400000. It is read only when neither the highlight nor
     * the overlay value already hides footerButton.
     */
    @Override
    public void setPrimaryVisible(Boolean PrimaryVisible) {
        this.headerVisible = PrimaryVisible;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(92);
        requestRebind();
    }

    /**
     * Stores into bannerVisible with bit 0x2000. A false or null value hides the third row.
     */
    @Override
    public void setSecondaryVisible(Boolean SecondaryVisible) {
        this.bannerVisible = SecondaryVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(93);
        requestRebind();
    }

    /**
     * Stores into listVisible with bit 0x80000000, which sets whether the root of the emergency
     * include is clickable.
     */
    @Override
    public void setTertiaryVisible(Boolean TertiaryVisible) {
        this.listVisible = TertiaryVisible;
        synchronized (this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(94);
        requestRebind();
    }

    /**
     * Stores into overlayVisible with bit 0x8000. This bit appears in most visibility masks,
     * because a true value forces the dependent views gone.
     */
    @Override
    public void setBannerVisible(Boolean BannerVisible) {
        this.overlayVisible = BannerVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    /**
     * Stores into enabledFlag with bit 0x200000, which drives the selected state of primaryButton.
     */
    @Override
    public void setListVisible(Boolean ListVisible) {
        this.enabledFlag = ListVisible;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    /**
     * Stores into selectedFlag with bit 0x40. The same value is passed as the loading state to all
     * three rows.
     */
    @Override
    public void setFooterVisible(Boolean FooterVisible) {
        this.selectedFlag = FooterVisible;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(102);
        requestRebind();
    }

    /**
     * Stores into tertiaryVisible with bit 0x100. A false or null value hides the first row.
     */
    @Override
    public void setHeaderVisible(Boolean HeaderVisible) {
        this.tertiaryVisible = HeaderVisible;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(106);
        requestRebind();
    }

    /**
     * Stores into secondaryVisible with bit 0x1000000. A false or null value hides actionButton.
     */
    @Override
    public void setOverlayVisible(Boolean OverlayVisible) {
        this.secondaryVisible = OverlayVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(124);
        requestRebind();
    }

    /**
     * Stores into primaryClickHandler with bit 0x100000, and the listener is attached to
     * primaryButton.
     */
    @Override
    public void setPrimaryClickListener(View.OnClickListener PrimaryClickListener) {
        this.primaryClickHandler = PrimaryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(135);
        requestRebind();
    }

    /**
     * Stores into footerClickHandler with bit 0x800, and the listener is attached to
     * contentLayout.
     */
    @Override
    public void setSecondaryClickListener(View.OnClickListener SecondaryClickListener) {
        this.footerClickHandler = SecondaryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(152);
        requestRebind();
    }

    /**
     * Stores into secondaryClickHandler with bit 0x800000, and the listener is attached to
     * footerButton.
     */
    @Override
    public void setTertiaryClickListener(View.OnClickListener TertiaryClickListener) {
        this.secondaryClickHandler = TertiaryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(153);
        requestRebind();
    }

    /**
     * Stores into listClickHandler with bit 0x4000000, and the listener is handed to the emergency
     * include.
     */
    @Override
    public void setBannerClickListener(View.OnClickListener BannerClickListener) {
        this.listClickHandler = BannerClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(169);
        requestRebind();
    }

    /**
     * Stores into tertiaryClickHandler with bit 0x1000, and the listener is handed to the first
     * row.
     */
    @Override
    public void setListClickListener(View.OnClickListener ListClickListener) {
        this.tertiaryClickHandler = ListClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(171);
        requestRebind();
    }

    /**
     * Stores into bannerClickHandler with bit 0x200, and the listener is handed to the third row.
     */
    @Override
    public void setFooterClickListener(View.OnClickListener FooterClickListener) {
        this.bannerClickHandler = FooterClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(174);
        requestRebind();
    }

    /**
     * Stores into headerClickHandler with bit 0x20000000, and the listener is handed to the second
     * row.
     */
    @Override
    public void setHeaderClickListener(View.OnClickListener HeaderClickListener) {
        this.headerClickHandler = HeaderClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(178);
        requestRebind();
    }

    /**
     * Stores into primaryVisible with bit 0x200000000. A false or null value hides tertiaryButton.
     */
    @Override
    public void setLoading(Boolean Loading) {
        this.primaryVisible = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(193);
        requestRebind();
    }

    /**
     * Stores into titleText with bit 0x400000000, which becomes the first row's subtitle.
     */
    @Override
    public void setTitle(CharSequence Title) {
        this.titleText = Title;
        synchronized (this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(203);
        requestRebind();
    }

    /**
     * Stores into pinnedFlag with bit 0x4000. When other inputs do not already decide, a true
     * value hides the first row and a false value hides the second.
     */
    @Override
    public void setEnabled(Boolean PinnedFlag) {
        this.pinnedFlag = PinnedFlag;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(213);
        requestRebind();
    }

    /**
     * Stores into subtitleText with bit 0x10, which becomes the third row's subtitle.
     */
    @Override
    public void setSubtitle(CharSequence Subtitle) {
        this.subtitleText = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        requestRebind();
    }

    /**
     * Stores into labelText with bit 0x20, which becomes the second row's subtitle.
     */
    @Override
    public void setMessage(CharSequence Message) {
        this.labelText = Message;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(241);
        requestRebind();
    }

    /**
     * Stores into iconDrawable with bit 0x80000, which becomes the second row's icon.
     */
    @Override
    public void setIcon(Drawable Icon) {
        this.iconDrawable = Icon;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(242);
        requestRebind();
    }

    /**
     * Runs one binding pass. Each derivation stage computes a value and also ORs a marker bit into
     * the local DirtyFlags or DirtyFlags_1 recording which branch it took. Later stages test those
     * markers to decide whether they need to read an input at all. Each view is written only when
     * its mask is hit, and every mask includes the full-refresh bit 0x2000000000.
     */
    @Override
    public void executeBindings() {
        long DirtyFlags;
        long DirtyFlags_1;
        // Both words are read and zeroed in one locked step. A setter that runs during the pass
        // therefore leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            DirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            DirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Every field is read once into a local, so the rest of the pass works on one set of
        // values even if a setter changes a field meanwhile.
        CharSequence subtitleText = this.subtitleText;
        CharSequence labelText = this.labelText;
        Boolean selectedFlag = this.selectedFlag;
        Boolean tertiaryVisible = this.tertiaryVisible;
        View.OnClickListener bannerClickHandler = this.bannerClickHandler;
        Boolean dismissibleFlag = this.dismissibleFlag;
        View.OnClickListener footerClickHandler = this.footerClickHandler;
        View.OnClickListener tertiaryClickHandler = this.tertiaryClickHandler;
        Boolean bannerVisible = this.bannerVisible;
        Boolean pinnedFlag = this.pinnedFlag;
        Boolean overlayVisible = this.overlayVisible;
        CharSequence messageText = this.messageText;
        Boolean titleFlag = this.titleFlag;
        Drawable iconDrawable = this.iconDrawable;
        View.OnClickListener primaryClickHandler = this.primaryClickHandler;
        Boolean enabledFlag = this.enabledFlag;
        Boolean headerVisible = this.headerVisible;
        View.OnClickListener secondaryClickHandler = this.secondaryClickHandler;
        Boolean secondaryVisible = this.secondaryVisible;
        CharSequence captionText = this.captionText;
        View.OnClickListener listClickHandler = this.listClickHandler;
        ImageSource image = this.image;
        Boolean expandedFlag = this.expandedFlag;
        View.OnClickListener headerClickHandler = this.headerClickHandler;
        Boolean listVisible = this.listVisible;
        Boolean loadingFlag = this.loadingFlag;
        Boolean primaryVisible = this.primaryVisible;
        CharSequence titleText = this.titleText;
        Boolean footerVisible = this.footerVisible;
        Boolean checkedFlag = this.checkedFlag;
        // Used as the first row's gone value when its mask is not hit.
        boolean defaultValue = false;
        boolean dismissibleFlagValue;
        // Mask 0x2000000400 is setPinned's bit plus full refresh. The library's safeUnbox turns a
        // null Boolean into false.
        if ((DirtyFlags & 0x2000000400L) != 0L) {
            dismissibleFlagValue = ViewDataBinding.safeUnbox(dismissibleFlag);
        }
        else {
            dismissibleFlagValue = false;
        }
        int overlayVisibleIsNull;
        boolean overlayHidden;
        boolean overlayVisibleValue;
        // Mask 0x3a1102e100 joins the setter bits of the inputs whose results depend on the
        // overlay. Example: after setSelected alone, DirtyFlags is 0x20000, which is part of this
        // mask, so the overlay is evaluated.
        if ((DirtyFlags & 0x3a1102e100L) != 0L) {
            // The null test is needed only by bannerContainer and headerBanner, whose mask is the
            // overlay bit plus full refresh.
            long overlayBits = DirtyFlags & 0x2000008000L;
            if (overlayBits != 0L) {
                if (overlayVisible == null) {
                    overlayVisibleIsNull = 1;
                }
                else {
                    overlayVisibleIsNull = 0;
                }
                if (overlayBits != 0L) {
                    // Records the null test in the top bits: Long.MIN_VALUE when the overlay is
                    // null, 4611686018427387904 (bit 62) when a value is present.
                    DirtyFlags |= overlayVisibleIsNull != 0 ? Long.MIN_VALUE : 4611686018427387904L;
                }
            }
            else {
                overlayVisibleIsNull = 0;
            }
            // A null overlay unboxes to false, so null acts like false everywhere except where the
            // null marker is used.
            overlayVisibleValue = ViewDataBinding.safeUnbox(overlayVisible);
            // Each test below records, per group of dependent views, one bit for an overlay that
            // is true and another for one that is false. Example: with the overlay false and this
            // mask hit, bit 0x400000000000 is set, and that bit later lets secondaryVisible be
            // read.
            if ((DirtyFlags & 0x2001008000L) != 0L) {
                if (overlayVisibleValue) {
                    DirtyFlags |= 0x800000000000L;
                }
                else {
                    DirtyFlags |= 0x400000000000L;
                }
            }
            if ((DirtyFlags & 0x280000c100L) != 0L) {
                if (overlayVisibleValue) {
                    DirtyFlags |= 0x8000000000000L;
                }
                else {
                    DirtyFlags |= 0x4000000000000L;
                }
            }
            if ((DirtyFlags & 0x2000028000L) != 0L) {
                if (overlayVisibleValue) {
                    DirtyFlags |= 0x20000000000000L;
                }
                else {
                    DirtyFlags |= 0x10000000000000L;
                }
            }
            if ((DirtyFlags & 0x2010008000L) != 0L) {
                if (overlayVisibleValue) {
                    DirtyFlags |= 0x200000000000000L;
                }
                else {
                    DirtyFlags |= 0x100000000000000L;
                }
            }
            if ((DirtyFlags & 0x2800008000L) != 0L) {
                if (overlayVisibleValue) {
                    DirtyFlags |= 0x800000000000000L;
                }
                else {
                    DirtyFlags |= 0x400000000000000L;
                }
            }
            if ((DirtyFlags & 0x280000a000L) != 0L) {
                if (overlayVisibleValue) {
                    DirtyFlags |= 0x2000000000000000L;
                }
                else {
                    DirtyFlags |= 0x1000000000000000L;
                }
            }
            // These three groups record their result in the second word. The false-side bits 4, 16
            // and 256 later gate the reads of footerVisible, primaryVisible and checkedFlag.
            if ((DirtyFlags & 0x280000c000L) != 0L) {
                DirtyFlags_1 |= overlayVisibleValue ? 8L : 4L;
            }
            if ((DirtyFlags & 0x2200008000L) != 0L) {
                DirtyFlags_1 |= overlayVisibleValue ? 32L : 16L;
            }
            if ((DirtyFlags & 0x3800008000L) != 0L) {
                DirtyFlags_1 |= overlayVisibleValue ? 512L : 256L;
            }
            if ((DirtyFlags & 0x2000008000L) != 0L) {
                // presenceInfo is hidden while the overlay is false or null, so it shows only when
                // the overlay is true.
                overlayHidden = ViewDataBinding.safeUnbox(!overlayVisibleValue);
            }
            else {
                overlayHidden = false;
            }
        }
        else {
            // When no overlay-dependent input changed, every overlay-derived local defaults to
            // false. The guarded writes that would use them are skipped as well.
            overlayHidden = false;
            overlayVisibleValue = false;
            overlayVisibleIsNull = 0;
        }
        // The null result of the icon is recorded in DirtyFlags_1 as 128 for null or 64 for
        // present.
        long iconBits = DirtyFlags & 0x2000080000L;
        int iconIsNull;
        if (iconBits != 0L) {
            if (iconDrawable == null) {
                iconIsNull = 1;
            }
            else {
                iconIsNull = 0;
            }
            if (iconBits != 0L) {
                DirtyFlags_1 |= iconIsNull != 0 ? 128L : 64L;
            }
        }
        else {
            iconIsNull = 0;
        }
        // Read only under setListVisible's bit or a full refresh. A null value counts as false.
        boolean enabledFlagValue = (DirtyFlags & 0x2000200000L) != 0L ? ViewDataBinding.safeUnbox(enabledFlag) : false;
        long highlightBits = DirtyFlags & 0x2010408000L;
        boolean expandedFlagValue;
        // Records the highlight result as bit 0x8000000000 when true or 0x4000000000 when false.
        // The false bit is one of the two conditions of the repeated overlay block below.
        if (highlightBits != 0L) {
            expandedFlagValue = ViewDataBinding.safeUnbox(expandedFlag);
            if (highlightBits != 0L) {
                DirtyFlags |= expandedFlagValue ? 549755813888L : 274877906944L;
            }
        }
        else {
            expandedFlagValue = false;
        }
        boolean clickable = (DirtyFlags & 0x2040000000L) != 0L
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox((Boolean) null)))
                : false;
        boolean listVisibleValue;
        // setTertiaryVisible's value. A null value leaves the emergency include not clickable.
        if ((DirtyFlags & 0x2080000000L) != 0L) {
            listVisibleValue = ViewDataBinding.safeUnbox(listVisible);
        }
        else {
            listVisibleValue = false;
        }
        boolean loadingFlagValue;
        if ((DirtyFlags & 0x2100000000L) != 0L) {
            loadingFlagValue = ViewDataBinding.safeUnbox(loadingFlag);
        }
        else {
            loadingFlagValue = false;
        }
        boolean footerVisibleValue;
        boolean footerHidden;
        boolean footerHiddenValue;
        // footerHiddenValue hides dividerView whenever footerVisible is false or null.
        if ((DirtyFlags & 0x2800000000L) != 0L) {
            footerVisibleValue = ViewDataBinding.safeUnbox(footerVisible);
            footerHidden = !footerVisibleValue;
            footerHiddenValue = ViewDataBinding.safeUnbox(footerHidden);
        }
        else {
            footerHiddenValue = false;
            footerVisibleValue = false;
            footerHidden = false;
        }
        // Runs when the overlay was non-null (bit 62) and the highlight came out false (bit
        // 0x4000000000). It unboxes the overlay again and repeats the same marker propagation.
        if ((DirtyFlags & 0x4000004000000000L) != 0L && (DirtyFlags & 0x4000000000L) != 0L) {
            overlayVisibleValue = ViewDataBinding.safeUnbox(overlayVisible);
            if ((DirtyFlags & 0x2001008000L) != 0L) {
                if (overlayVisibleValue) {
                    DirtyFlags |= 0x800000000000L;
                }
                else {
                    DirtyFlags |= 0x400000000000L;
                }
            }
            if ((DirtyFlags & 0x280000c100L) != 0L) {
                if (overlayVisibleValue) {
                    DirtyFlags |= 0x8000000000000L;
                }
                else {
                    DirtyFlags |= 0x4000000000000L;
                }
            }
            if ((DirtyFlags & 0x2000028000L) != 0L) {
                if (overlayVisibleValue) {
                    DirtyFlags |= 0x20000000000000L;
                }
                else {
                    DirtyFlags |= 0x10000000000000L;
                }
            }
            if ((DirtyFlags & 0x2010008000L) != 0L) {
                if (overlayVisibleValue) {
                    DirtyFlags |= 0x200000000000000L;
                }
                else {
                    DirtyFlags |= 0x100000000000000L;
                }
            }
            if ((DirtyFlags & 0x2800008000L) != 0L) {
                if (overlayVisibleValue) {
                    DirtyFlags |= 0x800000000000000L;
                }
                else {
                    DirtyFlags |= 0x400000000000000L;
                }
            }
            if ((DirtyFlags & 0x280000a000L) != 0L) {
                if (overlayVisibleValue) {
                    DirtyFlags |= 0x2000000000000000L;
                }
                else {
                    DirtyFlags |= 0x1000000000000000L;
                }
            }
            if ((DirtyFlags & 0x280000c000L) != 0L) {
                DirtyFlags_1 |= overlayVisibleValue ? 8L : 4L;
            }
            if ((DirtyFlags & 0x2200008000L) != 0L) {
                DirtyFlags_1 |= overlayVisibleValue ? 32L : 16L;
            }
            if ((DirtyFlags & 0x3800008000L) != 0L) {
                DirtyFlags_1 |= overlayVisibleValue ? 512L : 256L;
            }
        }
        // A null icon is replaced by the countdown background drawable, so the second row never
        // receives a null from setIcon.
        if ((DirtyFlags & 0x2000080000L) != 0L) {
            if (iconIsNull != 0) {
                iconDrawable = AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_countdown_background);
            }
        }
        else {
            iconDrawable = null;
        }
        // expandedOrOverlay is true when either the highlight or the overlay is true. Its false
        // bit 0x40000000000 is what allows headerVisible to be read below.
        long expandedBits = DirtyFlags & 0x2010408000L;
        boolean expandedOrOverlay;
        if (expandedBits != 0L) {
            if (expandedFlagValue) {
                expandedOrOverlay = true;
            }
            else {
                expandedOrOverlay = overlayVisibleValue;
            }
            if (expandedBits != 0L) {
                DirtyFlags |= expandedOrOverlay ? 8796093022208L : 4398046511104L;
            }
        }
        else {
            expandedOrOverlay = false;
        }
        boolean overlayNullOrVisible;
        // Here a null overlay counts as true, so it hides bannerContainer and headerBanner.
        // Example: after setBannerVisible(null), both are gone while recyclerView, which uses the
        // unboxed false, stays visible.
        if ((DirtyFlags & 0x2000008000L) != 0L) {
            if (overlayVisibleIsNull != 0) {
                overlayNullOrVisible = true;
            }
            else {
                overlayNullOrVisible = overlayVisible;
            }
        }
        else {
            overlayNullOrVisible = false;
        }
        boolean tertiaryHidden;
        // Each input in this run is read only when the overlay's false-side bit for its group is
        // set. When the overlay is true the view is hidden anyway, so the input is never
        // consulted.
        if ((DirtyFlags & 0x4000000000000L) != 0L) {
            tertiaryHidden = !ViewDataBinding.safeUnbox(tertiaryVisible);
        }
        else {
            tertiaryHidden = false;
        }
        boolean bannerHidden;
        if ((DirtyFlags & 0x1000000000000000L) != 0L) {
            bannerHidden = !ViewDataBinding.safeUnbox(bannerVisible);
        }
        else {
            bannerHidden = false;
        }
        boolean titleHidden = (DirtyFlags & 0x10000000000000L) != 0L ? !ViewDataBinding.safeUnbox(titleFlag) : false;
        boolean headerHidden = (DirtyFlags & 0x40000000000L) != 0L ? !ViewDataBinding.safeUnbox(headerVisible) : false;
        boolean secondaryHidden = (DirtyFlags & 0x400000000000L) != 0L ? !ViewDataBinding.safeUnbox(secondaryVisible) : false;
        boolean expandedHidden;
        if ((DirtyFlags & 0x100000000000000L) != 0L) {
            expandedHidden = !expandedFlagValue;
        }
        else {
            expandedHidden = false;
        }
        // Gated by DirtyFlags_1 bit 16, which is set only when the overlay is false.
        boolean primaryHidden = (DirtyFlags_1 & 0x10L) != 0L ? !ViewDataBinding.safeUnbox(primaryVisible) : false;
        long footerBits = DirtyFlags & 0x400000000000000L;
        // footerVisible is unboxed again when either the secondary-button group's false bit or
        // DirtyFlags_1 bit 4 is set. footerHidden is refreshed only for the former.
        if (footerBits != 0L || (DirtyFlags_1 & 4L) != 0L) {
            footerVisibleValue = ViewDataBinding.safeUnbox(footerVisible);
            if (footerBits != 0L) {
                footerHidden = !footerVisibleValue;
            }
        }
        boolean checkedHidden;
        if ((DirtyFlags_1 & 0x100L) != 0L) {
            checkedHidden = !ViewDataBinding.safeUnbox(checkedFlag);
        }
        else {
            checkedHidden = false;
        }
        boolean footerButtonGone;
        // footerButton is gone when the highlight, the overlay or a false or null headerVisible
        // says so. Example: highlight false, overlay false, headerVisible null gives headerHidden
        // true, so the button is gone.
        if ((DirtyFlags & 0x2010408000L) != 0L) {
            footerButtonGone = expandedOrOverlay ? true : headerHidden;
        }
        else {
            footerButtonGone = false;
        }
        boolean actionButtonGone;
        // actionButton is gone when the overlay is true or secondaryVisible is false or null.
        if ((DirtyFlags & 0x2001008000L) != 0L) {
            actionButtonGone = overlayVisibleValue ? true : secondaryHidden;
        }
        else {
            actionButtonGone = false;
        }
        // A true overlay forces the first row's base condition to hidden. The result is recorded
        // as 0x200000000000 when hidden or 0x100000000000 when shown.
        long tertiaryBits = DirtyFlags & 0x280000c100L;
        if (tertiaryBits != 0L) {
            if (overlayVisibleValue) {
                tertiaryHidden = true;
            }
            if (tertiaryBits != 0L) {
                DirtyFlags |= tertiaryHidden ? 35184372088832L : 17592186044416L;
            }
        }
        else {
            tertiaryHidden = false;
        }
        // A true overlay hides primaryButton regardless of titleFlag.
        if ((DirtyFlags & 0x2000028000L) != 0L) {
            if (overlayVisibleValue) {
                titleHidden = true;
            }
        }
        else {
            titleHidden = false;
        }
        boolean contentGone;
        // contentLayout is gone when the overlay is true or the highlight is false or null.
        if ((DirtyFlags & 0x2010008000L) != 0L) {
            contentGone = overlayVisibleValue ? true : expandedHidden;
        }
        else {
            contentGone = false;
        }
        boolean secondaryButtonGone;
        // secondaryButton is gone when the overlay is true or footerVisible is false or null.
        if ((DirtyFlags & 0x2800008000L) != 0L) {
            secondaryButtonGone = overlayVisibleValue ? true : footerHidden;
        }
        else {
            secondaryButtonGone = false;
        }
        // A true overlay forces the third row's base condition to hidden. The result is recorded
        // as 0x2000000000000 when hidden or 0x1000000000000 when shown.
        long bannerBits = DirtyFlags & 0x280000a000L;
        if (bannerBits != 0L) {
            if (overlayVisibleValue) {
                bannerHidden = true;
            }
            if (bannerBits != 0L) {
                DirtyFlags |= bannerHidden ? 562949953421312L : 281474976710656L;
            }
        }
        else {
            bannerHidden = false;
        }
        // The result is recorded as 0x80000000000000 when true or 0x40000000000000 when false.
        // Only the false bit lets pinnedFlag be read, because otherwise the second row is gone
        // anyway.
        long footerOverlayBits = DirtyFlags & 0x280000c000L;
        boolean overlayOrFooter;
        if (footerOverlayBits != 0L) {
            if (overlayVisibleValue) {
                overlayOrFooter = true;
            }
            else {
                overlayOrFooter = footerVisibleValue;
            }
            if (footerOverlayBits != 0L) {
                DirtyFlags |= overlayOrFooter ? 36028797018963968L : 18014398509481984L;
            }
        }
        else {
            overlayOrFooter = false;
        }
        // tertiaryButton is gone when the overlay is true or primaryVisible is false or null.
        boolean tertiaryButtonGone = (DirtyFlags & 0x2200008000L) != 0L ? overlayVisibleValue ? true : primaryHidden : false;
        // A true overlay forces the emergency include's base condition to hidden. The result is
        // recorded as 0x20000000000 when hidden or 0x10000000000 when shown.
        long checkedBits = DirtyFlags & 0x3800008000L;
        if (checkedBits != 0L) {
            if (overlayVisibleValue) {
                checkedHidden = true;
            }
            if (checkedBits != 0L) {
                DirtyFlags |= checkedHidden ? 2199023255552L : 1099511627776L;
            }
        }
        else {
            checkedHidden = false;
        }
        boolean pinnedFlagValue;
        boolean pinnedHidden;
        if ((DirtyFlags & 0x40000000000000L) != 0L) {
            pinnedFlagValue = ViewDataBinding.safeUnbox(pinnedFlag);
            pinnedHidden = !pinnedFlagValue;
        }
        else {
            pinnedFlagValue = false;
            pinnedHidden = false;
        }
        // Mask 0x1110000000000 is the three "shown" markers of the emergency, first-row and
        // third-row groups. footerVisible is needed only when one of those views is not already
        // forced hidden.
        if ((DirtyFlags & 0x1110000000000L) != 0L) {
            footerVisibleValue = ViewDataBinding.safeUnbox(footerVisible);
        }
        long listBindingBits = DirtyFlags & 0x3800008000L;
        boolean listBindingGone;
        if (listBindingBits != 0L) {
            // Here a true footerVisible hides the emergency include, the opposite of
            // secondaryButton. Example: overlay false, checkedFlag true, footerVisible false gives
            // listBindingGone false, so the include shows.
            listBindingGone = checkedHidden ? true : footerVisibleValue;
        }
        else {
            listBindingGone = false;
        }
        // The result is recorded in DirtyFlags_1 as 2 when true or 1 when false. Bit 1 tells the
        // next steps that pinnedFlag decides the row.
        long firstRowBits = DirtyFlags & 0x280000c100L;
        boolean firstRowBase;
        if (firstRowBits != 0L) {
            if (tertiaryHidden) {
                firstRowBase = true;
            }
            else {
                firstRowBase = footerVisibleValue;
            }
            if (firstRowBits != 0L) {
                DirtyFlags_1 |= firstRowBase ? 2L : 1L;
            }
        }
        else {
            firstRowBase = false;
        }
        long thirdRowBits = DirtyFlags & 0x280000a000L;
        boolean thirdRowGone = thirdRowBits != 0L ? bannerHidden ? true : footerVisibleValue : false;
        long secondRowBits = DirtyFlags & 0x280000c000L;
        boolean secondRowGone = secondRowBits != 0L ? overlayOrFooter ? true : pinnedHidden : false;
        // When the base condition is true the row is gone anyway, so the earlier pinnedFlagValue
        // is only a placeholder in that case.
        boolean pinnedFallback = (DirtyFlags_1 & 1L) != 0L ? ViewDataBinding.safeUnbox(pinnedFlag) : pinnedFlagValue;
        // Example: overlay false, footerVisible false, tertiaryVisible true, pinnedFlag true. The
        // first row is gone through pinnedFlag, and secondRowGone is false because pinned is true,
        // so pinnedFlag selects which of these two rows shows.
        boolean firstRowGone = firstRowBits != 0L ? firstRowBase ? true : pinnedFallback : defaultValue;
        // Views driven by the overlay alone. presenceInfo is the only one of them shown for a true
        // overlay.
        if ((DirtyFlags & 0x2000008000L) != 0L) {
            ViewUtilsKt.setGone(bannerContainer, overlayNullOrVisible);
            ViewUtilsKt.animateGone(recyclerView, overlayVisibleValue);
            ViewUtilsKt.setGone(mboundView11, overlayVisibleValue);
            ViewUtilsKt.setGone(presenceInfo, overlayHidden);
            ViewUtilsKt.setGone(headerBanner, overlayNullOrVisible);
        }
        if ((0x2000100000L & DirtyFlags) != 0L) {
            primaryButton.setOnClickListener(primaryClickHandler);
        }
        if ((DirtyFlags & 0x2000028000L) != 0L) {
            ViewUtilsKt.animateGone(primaryButton, titleHidden);
        }
        if ((0x2000200000L & DirtyFlags) != 0L) {
            ViewUtilsKt.setViewSelected(primaryButton, enabledFlagValue);
        }
        if ((DirtyFlags & 0x2800008000L) != 0L) {
            ViewUtilsKt.setGone(secondaryButton, secondaryButtonGone);
        }
        if ((0x2080000000L & DirtyFlags) != 0L) {
            includedListBinding.getRoot().setClickable(listVisibleValue);
        }
        if ((0x2002000000L & DirtyFlags) != 0L) {
            includedListBinding.setSubtitle(captionText);
        }
        if ((0x2004000000L & DirtyFlags) != 0L) {
            includedListBinding.setOnClick(listClickHandler);
        }
        // Reached only through the full-refresh bit, so these fixed icons and tints are applied on
        // the first pass and after each invalidateAll, never after an ordinary setter.
        if ((0x2000000000L & DirtyFlags) != 0L) {
            includedListBinding.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_emergency_sharing_with_background));
            firstRowBinding.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_share_location_home));
            ProgressCellBinding rowBinding = firstRowBinding;
            View rootView = getRoot();
            int colorPrimary = R.color.colorPrimary;
            rowBinding.setTintColor(ViewDataBinding.getColorFromResource(rootView, colorPrimary));
            secondRowBinding.setTintColor(ViewDataBinding.getColorFromResource(getRoot(), colorPrimary));
            thirdRowBinding.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_stop_sharing_with_background));
            thirdRowBinding.setTintColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.carnation_darker));
        }
        if (listBindingBits != 0L) {
            ViewUtilsKt.setGone(includedListBinding.getRoot(), listBindingGone);
        }
        // Either of the two avatar inputs re-applies the image together with messageText.
        if ((0x2008010000L & DirtyFlags) != 0L) {
            ViewUtilsKt.setImageOrPlaceholder(avatarImage, image, messageText);
        }
        if ((0x2000000400L & DirtyFlags) != 0L) {
            ViewUtilsKt.setViewSelected(badgeImage, dismissibleFlagValue);
        }
        if ((0x2000000800L & DirtyFlags) != 0L) {
            contentLayout.setOnClickListener(footerClickHandler);
        }
        if ((DirtyFlags & 0x2010008000L) != 0L) {
            ViewUtilsKt.animateGone(contentLayout, contentGone);
        }
        if ((0x2000800000L & DirtyFlags) != 0L) {
            footerButton.setOnClickListener(secondaryClickHandler);
        }
        if ((DirtyFlags & 0x2010408000L) != 0L) {
            ViewUtilsKt.animateGone(footerButton, footerButtonGone);
        }
        if ((0x2100000000L & DirtyFlags) != 0L) {
            ViewUtilsKt.setViewSelected(footerButton, loadingFlagValue);
        }
        if ((0x2800000000L & DirtyFlags) != 0L) {
            ViewUtilsKt.setGone(dividerView, footerHiddenValue);
        }
        if ((0x2000040000L & DirtyFlags) != 0L) {
            TextViewBindings.setTextOrHide(titleView, null);
            TextViewBindingAdapter.setText(titleView, null);
        }
        if ((DirtyFlags & 0x2001008000L) != 0L) {
            ViewUtilsKt.animateGone(actionButton, actionButtonGone);
        }
        if ((DirtyFlags & 0x2200008000L) != 0L) {
            ViewUtilsKt.animateGone(tertiaryButton, tertiaryButtonGone);
        }
        if ((0x2040000000L & DirtyFlags) != 0L) {
            firstRowBinding.getRoot().setClickable(clickable);
            thirdRowBinding.getRoot().setClickable(clickable);
        }
        if ((0x2400000000L & DirtyFlags) != 0L) {
            firstRowBinding.setSubtitle(titleText);
        }
        if ((0x2000001000L & DirtyFlags) != 0L) {
            firstRowBinding.setOnClick(tertiaryClickHandler);
        }
        // firstRowBits is the mask of the derivation, so the row is updated exactly when its gone
        // value was computed.
        if (firstRowBits != 0L) {
            ViewUtilsKt.setGone(firstRowBinding.getRoot(), firstRowGone);
        }
        // setFooterVisible's value is passed as the loading state to all three rows, as given,
        // without unboxing.
        if ((0x2000000040L & DirtyFlags) != 0L) {
            firstRowBinding.setLoading(selectedFlag);
            secondRowBinding.setLoading(selectedFlag);
            thirdRowBinding.setLoading(selectedFlag);
        }
        if ((0x2000000020L & DirtyFlags) != 0L) {
            secondRowBinding.setSubtitle(labelText);
        }
        if ((0x2020000000L & DirtyFlags) != 0L) {
            secondRowBinding.setOnClick(headerClickHandler);
        }
        if ((DirtyFlags & 0x2000080000L) != 0L) {
            secondRowBinding.setIcon(iconDrawable);
        }
        if (secondRowBits != 0L) {
            ViewUtilsKt.setGone(secondRowBinding.getRoot(), secondRowGone);
        }
        if ((0x2000000010L & DirtyFlags) != 0L) {
            thirdRowBinding.setSubtitle(subtitleText);
        }
        if ((DirtyFlags & 0x2000000200L) != 0L) {
            thirdRowBinding.setOnClick(bannerClickHandler);
        }
        if (thirdRowBits != 0L) {
            ViewUtilsKt.setGone(thirdRowBinding.getRoot(), thirdRowGone);
        }
        // The children run after this binding has pushed its values into them, so they show those
        // values in the same pass.
        executeBindingsOn(firstRowBinding);
        executeBindingsOn(secondRowBinding);
        executeBindingsOn(thirdRowBinding);
        executeBindingsOn(includedListBinding);
    }

    /**
     * Routes a variable id to its setter and returns false for ids this layout does not declare. A
     * value of the wrong type fails at its cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.obromex.guardians.BR.label == variableId) {
            setLabel((CharSequence) variable);
        } else if (com.obromex.guardians.BR.image == variableId) {
            setImage((ImageSource) variable);
        } else if (com.obromex.guardians.BR.caption == variableId) {
            setCaption((CharSequence) variable);
        } else if (com.obromex.guardians.BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (com.obromex.guardians.BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (com.obromex.guardians.BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        } else if (com.obromex.guardians.BR.dismissible == variableId) {
            setDismissible((Boolean) variable);
        } else if (com.obromex.guardians.BR.highlighted == variableId) {
            setHighlighted((Boolean) variable);
        } else if (com.obromex.guardians.BR.pinned == variableId) {
            setPinned((Boolean) variable);
        } else if (com.obromex.guardians.BR.muted == variableId) {
            setMuted((Boolean) variable);
        } else if (com.obromex.guardians.BR.primaryVisible == variableId) {
            setPrimaryVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.secondaryVisible == variableId) {
            setSecondaryVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.tertiaryVisible == variableId) {
            setTertiaryVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.bannerVisible == variableId) {
            setBannerVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.listVisible == variableId) {
            setListVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.footerVisible == variableId) {
            setFooterVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.headerVisible == variableId) {
            setHeaderVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.overlayVisible == variableId) {
            setOverlayVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.primaryClickListener == variableId) {
            setPrimaryClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.secondaryClickListener == variableId) {
            setSecondaryClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.tertiaryClickListener == variableId) {
            setTertiaryClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.bannerClickListener == variableId) {
            setBannerClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.listClickListener == variableId) {
            setListClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.footerClickListener == variableId) {
            setFooterClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.headerClickListener == variableId) {
            setHeaderClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else if (com.obromex.guardians.BR.title == variableId) {
            setTitle((CharSequence) variable);
        } else if (com.obromex.guardians.BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (com.obromex.guardians.BR.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (com.obromex.guardians.BR.message == variableId) {
            setMessage((CharSequence) variable);
        } else if (com.obromex.guardians.BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Returns false for every field change, so no field notification marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
