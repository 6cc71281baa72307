/*
 * Abstract data-binding base for a row with a title, a subtitle and an action button. It holds the
 * row's view references and the three bound values. A subclass supplies the setters that store a
 * value, mark it dirty and schedule a rebind. Callers get an instance from the static inflate
 * method or from a concrete subclass constructor.
 */
package app.binding.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionRowBinding extends ViewDataBinding {
	public static final int NO_VALUE = 0;
	public final ConstraintLayout rootLayout;
	public final View divider;
	@NonNull
	public final TextView titleView;
	@NonNull
	public final TextView subtitleView;
	@NonNull
	public final MaterialButton actionButton;
	/**
	 * Written only by subclass setters, then read back by the getters below and by the subclass's
	 * executeBindings.
	 */
	protected CharSequence title;
	protected CharSequence subtitle;
	protected View.OnClickListener actionListener;

	/**
	 * A subclass passes the mapped views in exactly this parameter order, so reordering the
	 * parameters changes which view each final field refers to.
	 */
	public ActionRowBinding(Object component, View root, int localFieldCount,
			ConstraintLayout rootLayout, TextView titleView, TextView subtitleView, View divider, MaterialButton actionButton, TextView extraView) {
		super(component, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.divider = divider;
		this.actionButton = actionButton;
	}

	@Nullable
	public CharSequence getTitle() {
		return title;
	}

	@Nullable
	public CharSequence getSubtitle() {
		return subtitle;
	}

	@Nullable
	public View.OnClickListener getActionListener() {
		return actionListener;
	}

	@NonNull
	public static ActionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater, com.bradanix.home.R.layout.fragment_emergency_countdown, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@SuppressWarnings("SameParameterValue")
	public abstract void setTitle(@Nullable CharSequence newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setSubtitle(@Nullable CharSequence newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setActionListener(@Nullable View.OnClickListener newValue);
}
