/*
 * Concrete binding for a title row. It writes the title and subtitle through TextBindingAdapters
 * and sets the action button's click listener. The bits are 1 for the title, 2 for the listener, 4
 * for the subtitle and 8 for a full rebind. Setters mark bits and schedule a rebind,
 * executeBindings applies only changed parts, and setVariable routes generic ids to the same
 * setters.
 */
package app.binding.cards;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapters.TextBindingAdapters;
import com.google.android.material.button.MaterialButton;
import com.bradanix.home.R;
import androidx.databinding.DataBindingComponent;

public class TitleRowBinding extends ActionRowBinding {

	/**
	 * Gives slots 4 and 5 to the two views that carry no binding tag.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.title_text_view, 4);
		VIEW_IDS.put(R.id.ripple_image_view, 5);
	}

	/**
	 * Starts with every bit set, until the constructor's invalidateAll replaces it with 8.
	 */
	public long dirtyFlags = -1L;

	public TitleRowBinding(DataBindingComponent component, View root) {
		this(component, root, bindings(component, root));
	}

	// The views are mapped once and handed over to the real constructor.
	private TitleRowBinding(DataBindingComponent component, View root, Object[] bindings) {
		// bindings[2] becomes titleView, bindings[1] becomes subtitleView, bindings[5] the divider
		// and bindings[3] the action button, so these indexes decide which view shows which value.
		super(component, root, 0, (ConstraintLayout) bindings[0],
				(TextView) bindings[2],
				(TextView) bindings[1],
				(View) bindings[5],
				(MaterialButton) bindings[3],
				(TextView) bindings[4]);
		this.rootLayout.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		this.actionButton.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		// The bits are copied and cleared under the lock, so a setter during the pass sets a bit
		// for the next one.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		CharSequence titleValue = this.title;
		View.OnClickListener actionClickListener = this.actionListener;
		CharSequence subtitleValue = this.subtitle;

		// Each mask pairs one bit with 8: 0xc for the subtitle, 0xa for the listener, 9 for the
		// title. After a lone setSubtitle the flags are 4, so only the subtitle is rewritten.
		long subtitleDirty = dirtyFlags & 0xcL;
		long actionClickDirty = 0xaL & dirtyFlags;
		long titleDirty = 9L & dirtyFlags;

		if (titleDirty != 0) {
			TextBindingAdapters.setText(this.titleView, titleValue);
		}
		if (subtitleDirty != 0) {
			TextBindingAdapters.setText(this.subtitleView, subtitleValue);
		}
		if (actionClickDirty != 0) {
			// A null listener is passed straight to the button, replacing the one set before.
			this.actionButton.setOnClickListener(actionClickListener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 8 falls inside all three masks, so one pass writes both texts and the listener.
			this.dirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	public void setTitle(CharSequence newValue) {
		// Each setter stores its value, marks its bit, notifies observers and schedules a rebind;
		// several calls before a pass merge into one update.
		this.title = newValue;
		synchronized (this) {
			this.dirtyFlags = this.dirtyFlags | 1L;
		}
		notifyPropertyChanged(36);
		requestRebind();
	}

	@Override
	public void setSubtitle(CharSequence newValue) {
		this.subtitle = newValue;
		synchronized (this) {
			this.dirtyFlags = this.dirtyFlags | 4L;
		}
		notifyPropertyChanged(39);
		requestRebind();
	}

	@Override
	public void setActionListener(View.OnClickListener newValue) {
		this.actionListener = newValue;
		synchronized (this) {
			this.dirtyFlags = this.dirtyFlags | 2L;
		}
		notifyPropertyChanged(172);
		requestRebind();
	}


	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true only for the three known ids. A value of the wrong type for a known id
		// throws ClassCastException at the cast.
		boolean variableSet = true;
		if (com.obromex.guardians.BR.title == variableId) {
			setTitle((CharSequence) variable);
		} else if (com.obromex.guardians.BR.subtitle == variableId) {
			setSubtitle((CharSequence) variable);
		} else if (com.obromex.guardians.BR.actionListener == variableId) {
			setActionListener((View.OnClickListener) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private static Object[] bindings(DataBindingComponent component, @NonNull View view) {
		// Maps six views: four tagged ones plus the two in VIEW_IDS.
		return mapBindings(component, view, 6, null, VIEW_IDS);
	}

}
