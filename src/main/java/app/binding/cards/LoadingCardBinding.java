/*
 * A card binding that applies two button click listeners and a loading flag. The flag is passed to
 * setInvisible for both buttons and to setVisible for the progress indicator. Setters store a
 * value, set a bit and schedule a rebind, and executeBindings applies only what changed.
 * setVariable routes generic variable ids to the same setters.
 */
package app.binding.cards;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.guardians.mapping.ViewUtilsKt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.bradanix.home.R;
import androidx.databinding.DataBindingComponent;

/**
 * Shows the primary and secondary buttons or a progress indicator, driven by one nullable loading
 * flag. Dirty bits are 1 for the primary listener, 2 for the secondary listener, 4 for the loading
 * flag and 8 for a full rebind.
 */
public class LoadingCardBinding extends LoadingButtonsBinding {

	/**
	 * Gives the message text view slot 4, because it carries no binding tag of its own.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.message_text_view, 4);
	}

	public final ConstraintLayout contentLayout;
	/**
	 * Starts with every bit set, until the constructor's invalidateAll replaces it with 8.
	 */
	public long dirtyFlags = -1L;

	public LoadingCardBinding(DataBindingComponent component, View root) {
		this(component, root, bindings(component, root));
	}

	// The views are mapped once and handed over to the real constructor.
	private LoadingCardBinding(DataBindingComponent component, View root, Object[] bindings) {
		// Index 0 is the root layout, 1 and 2 are the primary and secondary buttons, 3 is the
		// progress indicator and 4 is the message view from VIEW_IDS.
		super(component, root, 0, (MaterialButton) bindings[1],
				(MaterialButton) bindings[2], (CircularProgressIndicator) bindings[3],
				(TextView) bindings[4]);
		this.primaryButton.setTag(null);
		this.secondaryButton.setTag(null);
		this.progressIndicator.setTag(null);
		this.contentLayout = (ConstraintLayout) bindings[0];
		this.contentLayout.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		// The bits are copied and cleared under the lock, so a setter called during the pass sets
		// a bit for the next pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		boolean loadingValue = false;

		View.OnClickListener primaryClickListener = this.primaryClickListener;
		View.OnClickListener secondaryClickListener = this.secondaryClickListener;
		Boolean loading = this.loading;

		// Each mask pairs one bit with 8: 9 for the primary listener, 0xa for the secondary
		// listener, 0xc for loading. After a lone setLoading(true) the flags are 4, so visibility
		// changes but neither listener is set again.
		long errorDirty = 9L & dirtyFlags;
		long loadingDirty = 0xaL & dirtyFlags;
		long loadingValueChanged = dirtyFlags & 0xcL;

		if (loadingValueChanged != 0) {
			// A null loading flag unboxes to false, so all three views get false.
			loadingValue = safeUnbox(loading);
		}
		if (errorDirty != 0) {
			this.primaryButton.setOnClickListener(primaryClickListener);
		}
		if (loadingValueChanged != 0) {
			ViewUtilsKt.setInvisible(this.primaryButton, loadingValue);
			ViewUtilsKt.setInvisible(this.secondaryButton, loadingValue);
			ViewUtilsKt.setVisible(this.progressIndicator, loadingValue);
		}
		if (loadingDirty != 0) {
			this.secondaryButton.setOnClickListener(secondaryClickListener);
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
			// 8 is the bit shared by all three masks, so one pass rewrites both listeners and all
			// three visibilities.
			this.dirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	public void setPrimaryClickListener(View.OnClickListener newValue) {
		// Each setter stores its value, marks its bit, notifies observers of the property and
		// schedules a rebind; several calls before a pass merge into one update.
		this.primaryClickListener = newValue;
		synchronized (this) {
			this.dirtyFlags = this.dirtyFlags | 1L;
		}
		notifyPropertyChanged(133);
		requestRebind();
	}

	@Override
	public void setSecondaryClickListener(View.OnClickListener newValue) {
		this.secondaryClickListener = newValue;
		synchronized (this) {
			this.dirtyFlags = this.dirtyFlags | 2L;
		}
		notifyPropertyChanged(136);
		requestRebind();
	}

	@Override
	public void setLoading(Boolean newValue) {
		this.loading = newValue;
		synchronized (this) {
			this.dirtyFlags = this.dirtyFlags | 4L;
		}
		notifyPropertyChanged(89);
		requestRebind();
	}


	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true only for the three known ids. A value of the wrong type for a known id
		// throws ClassCastException at the cast.
		boolean variableSet = true;
		if (com.obromex.guardians.BR.primaryClickListener == variableId) {
			setPrimaryClickListener((View.OnClickListener) variable);
		} else if (com.obromex.guardians.BR.secondaryClickListener == variableId) {
			setSecondaryClickListener((View.OnClickListener) variable);
		} else if (com.obromex.guardians.BR.loading == variableId) {
			setLoading((Boolean) variable);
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
		// Maps five views: four tagged ones plus the message view from VIEW_IDS.
		return mapBindings(component, view, 5, null, VIEW_IDS);
	}

}
