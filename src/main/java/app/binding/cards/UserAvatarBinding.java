/*
 * Abstract base for the avatar card. It keeps the avatar widget, the info layout, an included
 * popup binding, the state description view and a widgets container, plus three bound values.
 * AvatarStatusBinding implements the setters and the rebind logic.
 */
package app.binding.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.binding3.SubtitleBinding;
import com.bradanix.home.presentation.views.UserAvatarWidget;

public abstract class UserAvatarBinding extends ViewDataBinding {
	public static final int NO_VALUE = 0;
	public final TextView stateDescriptionView;
	public final LinearLayout widgetsContainer;
	public final UserAvatarWidget avatarWidget;
	public final SubtitleBinding popupBinding;
	public final ConstraintLayout infoLayout;
	/**
	 * The bound values are public and nullable. Assigning them directly skips the dirty marking
	 * that the setters perform.
	 */
	public CharSequence statusText;
	public CharSequence nameText;
	public Boolean showStatus;

	/**
	 * AvatarStatusBinding passes its mapped views in this order. The widgetsContainer field takes
	 * the LinearLayout passed last, not the ConstraintLayout parameter of the similar name.
	 */
	public UserAvatarBinding(Object component, View root, int localFieldCount,
			UserAvatarWidget avatarWidget, ConstraintLayout infoLayout, ConstraintLayout widgetsContainer, SubtitleBinding popupBinding, TextView descriptionView, TextView stateDescriptionView, LinearLayout widgetContainer) {
		super(component, root, localFieldCount);
		this.avatarWidget = avatarWidget;
		this.infoLayout = infoLayout;
		this.popupBinding = popupBinding;
		this.stateDescriptionView = stateDescriptionView;
		this.widgetsContainer = widgetContainer;
	}

	@SuppressWarnings("SameParameterValue")
	public abstract void setNameText(@Nullable CharSequence newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setShowStatus(@Nullable Boolean newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setStatusText(@Nullable CharSequence newValue);
}
