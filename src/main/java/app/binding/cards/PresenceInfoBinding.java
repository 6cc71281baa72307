/*
 * Abstract base for a presence info card. It holds header, caption and detail text views, two
 * buttons, an icon and a presence widget. Public fields carry two click listeners, two texts, an
 * icon resource id and two visibility flags. A subclass implements the abstract setters that apply
 * these values to the views.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.binding2.FrameLayoutHolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bradanix.safety.presentation.widgets.PresenceInfoWidget;

public abstract class PresenceInfoBinding extends ViewDataBinding {
	public static final int NO_VALUE = 0;
	public final TextView captionText;
	@NonNull
	public final MaterialTextView headerText;
	@NonNull
	public final TextView detailText;
	@NonNull
	public final MaterialButton primaryButton;
	@NonNull
	public final MaterialButton secondaryButton;
	@NonNull
	public final ImageView iconView;
	public final PresenceInfoWidget presenceInfo;
	/**
	 * Bound values are public and nullable. Writing them directly skips the setters and whatever
	 * rebind the subclass performs.
	 */
	public View.OnClickListener primaryClickListener;
	public View.OnClickListener secondaryClickListener;
	public CharSequence primaryText;
	public CharSequence secondaryText;
	public Integer iconRes;
	public Boolean showDetail;
	public Boolean showIcon;

	/**
	 * A subclass passes the mapped views in exactly this order; each stored parameter goes into
	 * the field of the same name.
	 */
	public PresenceInfoBinding(Object component, @NonNull View root, int localFieldCount,
			@NonNull MaterialTextView headerText, @NonNull FrameLayoutHolder frameHolder, @NonNull TextView captionText, @NonNull MaterialButton secondaryButton, @NonNull MaterialButton primaryButton, @NonNull ImageView iconView, @NonNull TextView detailText, Barrier barrier, PresenceInfoWidget presenceInfo, @NonNull TextView extraText) {
		super(component, root, localFieldCount);
		this.captionText = captionText;
		this.headerText = headerText;
		this.detailText = detailText;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.iconView = iconView;
		this.presenceInfo = presenceInfo;
	}

	/**
	 * Each listener setter takes a nullable listener for one of the two buttons.
	 */
	@SuppressWarnings("SameParameterValue")
	public abstract void setPrimaryClickListener(@Nullable View.OnClickListener newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setSecondaryClickListener(@Nullable View.OnClickListener newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setPrimaryText(@Nullable CharSequence newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setCaptionText(@Nullable CharSequence newValue);

	/**
	 * The icon arrives as a nullable resource id rather than as a drawable.
	 */
	@SuppressWarnings("SameParameterValue")
	public abstract void setIconRes(@Nullable Integer newValue);

	/**
	 * The two visibility setters take nullable Booleans.
	 */
	@SuppressWarnings("SameParameterValue")
	public abstract void setShowDetail(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setShowIcon(@Nullable Boolean newValue);
}
