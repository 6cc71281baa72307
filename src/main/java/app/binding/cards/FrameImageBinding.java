/*
 * Concrete binding for a frame holding two images, with no bound variables. Each pass calls
 * setImageOrPlaceholder on the end image with a null source and label, and setTintColor on the
 * start image with null. The only dirty bit ever set is 8, by invalidateAll, and both masks
 * include it, so the first pass after construction updates both images together.
 */
package app.binding.cards;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.library.R;

import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;

public class FrameImageBinding extends ImagePairBinding {

	public final FrameLayout frameLayout;
	public long dirtyFlags = -1L;

	public FrameImageBinding(DataBindingComponent component, View root) {
		this(component, root, bindings(component, root));
	}

	// The views are mapped once and handed over to the real constructor.
	private FrameImageBinding(DataBindingComponent component, View root, Object[] bindings) {
		// Index 1 goes to startImage and index 2 to endImage through ImagePairBinding's parameter
		// order; index 0 is the FrameLayout root.
		super(component, root, 0, (ImageView) bindings[1],
				(ImageView) bindings[2]);
		this.endImage.setTag(null);
		this.startImage.setTag(null);
		this.frameLayout = (FrameLayout) bindings[0];
		this.frameLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		// 0xe covers bits 2, 4 and 8, and 9 covers bits 1 and 8. Since this class only ever sets
		// 8, both branches run on the same passes.
		long endDirty = dirtyFlags & 0xeL;
		long startDirty = 9L & dirtyFlags;

		if (endDirty != 0) {
			ViewUtilsKt.setImageOrPlaceholder(this.endImage, null, null);
		}
		if (startDirty != 0) {
			ViewUtilsKt.setTintColor(this.startImage, null);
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
			this.dirtyFlags = 8L;
		}
		requestRebind();
	}


	private static Object[] bindings(DataBindingComponent component, @NonNull View view) {
		// Maps three views with neither an include table nor an id table, so only tagged views
		// fill the array.
		return mapBindings(component, view, 3, null, null);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
