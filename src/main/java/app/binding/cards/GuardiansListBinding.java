/*
 * Concrete binding for a scrolling sheet that holds a RecyclerView and a manage button, with no
 * bound variables. invalidateAll sets bit 1 so that hasPendingBindings reports work, and
 * executeBindings only clears the flags again. Views are mapped once in the constructor: the root
 * tag fills index 0 and VIEW_IDS fills indexes 1 and 2.
 */
package app.binding.cards;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.bradanix.home.R;
import androidx.databinding.DataBindingComponent;

public class GuardiansListBinding extends RecyclerButtonBinding {

	/**
	 * Filled in the static block before any constructor can run. Indexes 1 and 2 must match the
	 * casts in the constructor.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.guardians_recycler_view, 1);
		VIEW_IDS.put(R.id.manage_guardians, 2);
	}

	public final NestedScrollView scrollView;
	public long dirtyFlags = -1L;

	public GuardiansListBinding(DataBindingComponent component, View root) {
		this(component, root, bindings(component, root));
	}

	// The views are mapped once and handed over to the real constructor.
	private GuardiansListBinding(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, 0, (RecyclerView) bindings[1],
				(MaterialButton) bindings[2]);
		this.scrollView = (NestedScrollView) bindings[0];
		this.scrollView.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		// There is nothing to apply, but the flags still have to be cleared; otherwise
		// hasPendingBindings would keep returning true after the pass.
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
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
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}


	private static Object[] bindings(DataBindingComponent component, @NonNull View view) {
		// Maps three views: the tagged root plus the two ids in VIEW_IDS.
		return mapBindings(component, view, 3, null, VIEW_IDS);
	}

}
