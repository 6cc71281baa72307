/*
 * Abstract base for a layout with a RecyclerView and a manage button, both final and set once in
 * the constructor. GuardiansListBinding is a concrete subclass.
 */
package app.binding.cards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class RecyclerButtonBinding extends ViewDataBinding {
	public static final int NO_VALUE = 0;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final MaterialButton manageButton;

	public RecyclerButtonBinding(Object component, View root, int localFieldCount,
			@NonNull RecyclerView recyclerView, @NonNull MaterialButton manageButton) {
		super(component, root, localFieldCount);
		this.recyclerView = recyclerView;
		this.manageButton = manageButton;
	}

	public static RecyclerButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		// Inflates through the default data-binding component and returns the binding the library
		// creates for that layout; it is attached to root only when attachToRoot is true.
		return androidx.databinding.ViewDataBinding.<RecyclerButtonBinding>inflateInternal(inflater, com.bradanix.home.R.layout.layout_guardians_list_bottom_sheet, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
