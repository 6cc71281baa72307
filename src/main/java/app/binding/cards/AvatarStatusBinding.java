/*
 * Concrete binding for an avatar card: it puts a name into an included popup layout, toggles that
 * popup's visibility, and hands a state description to two text adapters. Each setter stores its
 * value, sets one dirty bit and requests a rebind. executeBindings later takes and clears the bits
 * under the lock, applies only the changed parts, and then runs the included binding. The bits are
 * 2 for the status flag, 4 for the state description, 8 for the name and 16 for a full rebind. The
 * constructor maps views once through the static tables, tags the root with this binding, and
 * invalidates everything so the first pass writes every view.
 */
package app.binding.cards;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.TextBindingAdapters;
import app.guardians.mapping.ViewUtilsKt;
import app.presentation.view.TextViewBindings;
import app.ui.binding3.SubtitleBinding;
import com.bradanix.home.presentation.views.UserAvatarWidget;
import com.bradanix.list.R;
import androidx.databinding.DataBindingComponent;

public class AvatarStatusBinding extends UserAvatarBinding {
	/**
	 * Declares one included layout inside the view at index 0, whose binding lands at index 2 of
	 * the mapped array. The size 7 matches the count later passed to mapBindings.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
	public static final SparseIntArray VIEW_IDS;

	static {
		INCLUDES.setIncludes(0, new String[]{"layout_accuracy_popup_window"}, new int[]{2}, new int[]{R.layout.layout_accuracy_popup_window});
		// Gives the views that have no binding expression fixed array slots 3 to 6, which the
		// constructor then casts to their view types.
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(com.bradanix.home.R.id.info_layout, 3);
		VIEW_IDS.put(com.bradanix.home.R.id.state_description_text_view, 4);
		VIEW_IDS.put(com.bradanix.home.R.id.widgets_container, 5);
		VIEW_IDS.put(com.bradanix.home.R.id.avatar_widget, 6);
	}

	/**
	 * Starts with every bit set, until the constructor's invalidateAll replaces it with 16.
	 */
	public long dirtyFlags = -1L;

	public AvatarStatusBinding(DataBindingComponent component, View root) {
		this(component, root, bindings(component, root));
	}

	// The views are mapped once and handed over to the real constructor.
	private AvatarStatusBinding(DataBindingComponent component, View root, Object[] bindings) {
		// These array positions must stay in step with VIEW_IDS and INCLUDES; changing a table
		// index without changing the matching cast here would hand the wrong view to a field.
		super(component, root, 1, (UserAvatarWidget) bindings[6],
				(ConstraintLayout) bindings[0],
				(ConstraintLayout) bindings[3],
				(SubtitleBinding) bindings[2],
				(TextView) bindings[4],
				(TextView) bindings[1],
				(LinearLayout) bindings[5]);
		this.infoLayout.setTag(null);
		// The included binding is registered as a child only when mapping produced one, so it is
		// tied to this binding's rebind cycle.
		if (this.popupBinding != null) {
			setContainedBinding(this.popupBinding);
		}
		this.stateDescriptionView.setTag(null);
		// Tagging the root with this binding lets the library find the binding again from the
		// view, for example through DataBindingUtil.getBinding.
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		// The bits are copied and cleared under the lock, so a setter running meanwhile marks a
		// fresh bit for the next pass instead of losing its change.
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		boolean showStatusValue = false;

		Boolean showStatus = this.showStatus;
		CharSequence stateDescriptionText = this.statusText;
		CharSequence subtitleValue = this.nameText;

		// Each mask is one value's bit plus 16 for a full rebind: 0x14 for the description, 0x12
		// for the status flag, 0x18 for the name. After a lone setStatusText the flags are 4, so
		// only descriptionDirty is non-zero.
		long descriptionDirty = 0x14L & dirtyFlags;
		long statusDirty = 0x12L & dirtyFlags;
		long subtitleDirty = dirtyFlags & 0x18L;

		if (subtitleDirty != 0) {
			this.popupBinding.setSubtitle(subtitleValue);
		}
		if (statusDirty != 0) {
			// safeUnbox turns a null Boolean into false, so a null status flag is applied to the
			// popup root as false.
			showStatusValue = safeUnbox(showStatus);
		}
		if (statusDirty != 0) {
			ViewUtilsKt.setVisible(this.popupBinding.getRoot(), showStatusValue);
		}
		if (descriptionDirty != 0) {
			TextBindingAdapters.setText(this.stateDescriptionView, stateDescriptionText);
			TextViewBindings.setTextOrHide(this.stateDescriptionView, stateDescriptionText);
		}
		// Runs the bindings of the included popup layout.
		executeBindingsOn(this.popupBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		// Reports work while either this binding or the included popup binding still has dirty
		// bits.
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return this.popupBinding.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 16 is the bit that every mask in executeBindings includes. The included binding is
			// invalidated as well, so both redraw in the same pass.
			this.dirtyFlags = 16L;
		}
		this.popupBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public void setNameText(@Nullable CharSequence newValue) {
		// The value is stored before the bit is marked, so the next executeBindings reads the new
		// value. notifyPropertyChanged alerts observers, and requestRebind schedules the pass.
		this.nameText = newValue;
		synchronized (this) {
			this.dirtyFlags = this.dirtyFlags | 8L;
		}
		notifyPropertyChanged(2);
		requestRebind();
	}

	@Override
	public void setShowStatus(@Nullable Boolean newValue) {
		this.showStatus = newValue;
		synchronized (this) {
			this.dirtyFlags = this.dirtyFlags | 2L;
		}
		notifyPropertyChanged(3);
		requestRebind();
	}

	@Override
	public void setStatusText(@Nullable CharSequence newValue) {
		this.statusText = newValue;
		synchronized (this) {
			this.dirtyFlags = this.dirtyFlags | 4L;
		}
		notifyPropertyChanged(231);
		requestRebind();
	}


	private static Object[] bindings(DataBindingComponent component, @NonNull View view) {
		return mapBindings(component, view, 7, INCLUDES, VIEW_IDS);
	}

	/**
	 * Accepts no variable id and returns false for all of them, so values can only arrive through
	 * the typed setters.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
