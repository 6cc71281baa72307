/*
 * Abstract base for the home screen layout binding. It holds references to the screen's banners,
 * buttons, list, touch overlay, fragment container and presence widget. It also holds one included
 * title-icon binding and three included progress-cell bindings. It declares public fields and
 * abstract setters for the bound visibility flags, click handlers, texts and images, and leaves
 * the setters and executeBindings to a subclass. Callers get an instance from inflate.
 */
package app.binding.cards;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.image.model.ImageSource;
import com.google.android.material.button.MaterialButton;
import com.bradanix.presentation.core.widgets.ActionBannerContainer;
import com.bradanix.presentation.core.widgets.TouchListenerView;
import com.bradanix.safety.presentation.widgets.PIPPresenceInfoWidget;

public abstract class MainScreenBinding extends ViewDataBinding {
	public static final int NO_VALUE = 0;
	/**
	 * View fields are final and set once in the constructor; code that needs the screen's views
	 * reads them directly from here.
	 */
	@NonNull
	public final ActionBannerContainer bannerContainer;
	@NonNull
	public final MaterialButton primaryButton;
	@NonNull
	public final MaterialButton secondaryButton;
	/**
	 * This holds a nested binding for an included layout, not a view; the included layout's views
	 * are reached through that binding's own fields.
	 */
	@NonNull
	public final TitleIconBinding includedListBinding;
	@NonNull
	public final ImageView avatarImage;
	@NonNull
	public final ImageView badgeImage;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final MaterialButton footerButton;
	@NonNull
	public final FragmentContainerView fragmentContainer;
	@NonNull
	public final TouchListenerView touchOverlay;
	@NonNull
	public final View dividerView;
	@NonNull
	public final MaterialButton actionButton;
	@NonNull
	public final PIPPresenceInfoWidget presenceInfo;
	@NonNull
	public final MaterialButton tertiaryButton;
	/**
	 * The three rows are included layouts, each with its own binding, so they are bound and
	 * invalidated through those bindings.
	 */
	@NonNull
	public final ProgressCellBinding firstRowBinding;
	@NonNull
	public final ProgressCellBinding secondRowBinding;
	@NonNull
	public final ProgressCellBinding thirdRowBinding;
	@NonNull
	public final ActionBannerContainer headerBanner;
	/**
	 * Visibility and state values are boxed Booleans, so each one may be null as well as true or
	 * false. The fields are public, and assigning them directly skips the setters below.
	 */
	public Boolean overlayVisible;
	public Boolean listVisible;
	public Boolean headerVisible;
	public Boolean bannerVisible;
	public Boolean tertiaryVisible;
	public Boolean secondaryVisible;
	/**
	 * Click handlers are stored as plain fields next to the flags, so one can be replaced without
	 * touching the others.
	 */
	public View.OnClickListener tertiaryClickHandler;
	public Boolean primaryVisible;
	public View.OnClickListener primaryClickHandler;
	public View.OnClickListener headerClickHandler;
	public View.OnClickListener footerClickHandler;
	public View.OnClickListener listClickHandler;
	public View.OnClickListener bannerClickHandler;
	public View.OnClickListener secondaryClickHandler;
	public Boolean footerVisible;
	/**
	 * The icon is a ready Drawable, while image below is an ImageSource; the two are held
	 * separately.
	 */
	public Drawable icon;
	public Boolean checkedFlag;
	public Boolean pinnedFlag;
	public Boolean loadingFlag;
	public Boolean enabledFlag;
	public Boolean selectedFlag;
	public ImageSource image;
	public Boolean expandedFlag;
	/**
	 * Text values are CharSequence, so styled text can be stored as well as plain strings.
	 */
	public CharSequence titleText;
	public CharSequence subtitleText;
	public CharSequence messageText;
	public CharSequence captionText;
	public Boolean dismissibleFlag;
	public CharSequence labelText;
	public Boolean highlightedFlag;

	/**
	 * The concrete constructor must pass the views in exactly this order. iconA is stored as
	 * avatarImage and iconB as badgeImage.
	 */
	public MainScreenBinding(Object component, View root, int localFieldCount,
			ActionBannerContainer bannerContainer, MaterialButton primaryButton, Barrier barrier, MaterialButton secondaryButton, TitleIconBinding includedListBinding, ImageView extraImage, ImageView iconA, ImageView iconB, RecyclerView recyclerView, Barrier barrier1,
			ConstraintLayout contentLayout, MaterialButton footerButton, FragmentContainerView fragmentContainer, TouchListenerView touchOverlay, View dividerView, MaterialButton actionButton, PIPPresenceInfoWidget presenceInfo, MaterialButton tertiaryButton, Barrier barrier2,
			Barrier barrier3, ProgressCellBinding firstRowBinding, ProgressCellBinding secondRowBinding, ProgressCellBinding thirdRowBinding, ActionBannerContainer headerBanner, Barrier barrier4) {
		super(component, root, localFieldCount);
		this.bannerContainer = bannerContainer;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.includedListBinding = includedListBinding;
		this.avatarImage = iconA;
		this.badgeImage = iconB;
		this.recyclerView = recyclerView;
		this.contentLayout = contentLayout;
		this.footerButton = footerButton;
		this.fragmentContainer = fragmentContainer;
		this.touchOverlay = touchOverlay;
		this.dividerView = dividerView;
		this.actionButton = actionButton;
		this.presenceInfo = presenceInfo;
		this.tertiaryButton = tertiaryButton;
		this.firstRowBinding = firstRowBinding;
		this.secondRowBinding = secondRowBinding;
		this.thirdRowBinding = thirdRowBinding;
		this.headerBanner = headerBanner;
	}

	@NonNull
	public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater, com.bradanix.home.R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The visibility setters take nullable Booleans, and how null is applied is left to the
	 * implementing subclass.
	 */
	@SuppressWarnings("SameParameterValue")
	public abstract void setOverlayVisible(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setListVisible(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setHeaderVisible(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setBannerVisible(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setTertiaryVisible(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setSecondaryVisible(@Nullable Boolean newValue);

	/**
	 * The listener setters take nullable listeners, so passing null is allowed by the signature.
	 */
	@SuppressWarnings("SameParameterValue")
	public abstract void setTertiaryClickListener(@Nullable View.OnClickListener newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setPrimaryVisible(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setPrimaryClickListener(@Nullable View.OnClickListener newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setHeaderClickListener(@Nullable View.OnClickListener newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setFooterClickListener(@Nullable View.OnClickListener newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setListClickListener(@Nullable View.OnClickListener newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setBannerClickListener(@Nullable View.OnClickListener newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setSecondaryClickListener(@Nullable View.OnClickListener newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setFooterVisible(@Nullable Boolean newValue);

	/**
	 * The icon and image setters each take their own type, a Drawable or an ImageSource, matching
	 * the two separate fields.
	 */
	@SuppressWarnings("SameParameterValue")
	public abstract void setIcon(@Nullable Drawable newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setChecked(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setPinned(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setLoading(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setEnabled(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setSelected(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setImage(@Nullable ImageSource newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setExpanded(@Nullable Boolean newValue);

	/**
	 * The text setters take nullable CharSequence values, matching the text fields above.
	 */
	@SuppressWarnings("SameParameterValue")
	public abstract void setTitle(@Nullable CharSequence newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setSubtitle(@Nullable CharSequence newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setMessage(@Nullable CharSequence newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setCaption(@Nullable CharSequence newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setDismissible(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setLabel(@Nullable CharSequence newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setHighlighted(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setMuted(@Nullable Boolean newValue);
}
