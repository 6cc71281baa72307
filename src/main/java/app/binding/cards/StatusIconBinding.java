/*
 * Concrete binding for the two-image chip. The icon resource goes to firstImage through
 * setImageResourceOrClear, and the image source and label go to secondImage through
 * setImageOrPlaceholder. The bits are 1 for the resource, 2 for the source, 4 for the label and 8
 * for a full rebind. Setters mark bits and schedule a rebind, and executeBindings applies only the
 * parts whose bits are set.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.library.R;

import app.guardians.mapping.ViewUtilsKt;
import app.image.model.ImageSource;
import androidx.databinding.DataBindingComponent;

public class StatusIconBinding extends IconChipBinding {

	public final ConstraintLayout contentLayout;
	public long dirtyFlags = -1L;

	public StatusIconBinding(DataBindingComponent component, View root) {
		this(component, root, bindings(component, root));
	}

	// The views are mapped once and handed over to the real constructor.
	private StatusIconBinding(DataBindingComponent component, View root, Object[] bindings) {
		// Through the base constructor's assignments, bindings[2] ends up in firstImage and
		// bindings[1] in secondImage.
		super(component, root, 0, (ImageView) bindings[2],
				(ImageView) bindings[1]);
		this.contentLayout = (ConstraintLayout) bindings[0];
		this.contentLayout.setTag(null);
		this.firstImage.setTag(null);
		this.secondImage.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// The bits are copied and cleared under the lock, so a concurrent setter marks its
			// change for the next pass.
			this.dirtyFlags = 0L;
		}
		Integer iconValue = this.iconRes;
		ImageSource iconSourceValue = this.icon;
		CharSequence labelValue = this.label;

		// 9 covers the resource bit plus 8, and 0xe covers source, label and 8. Changing only the
		// label (4) reloads secondImage with the current source as well.
		long iconValueDirty = 9L & dirtyFlags;
		long iconImageSourceDirty = dirtyFlags & 0xeL;

		if (iconValueDirty != 0) {
			ViewUtilsKt.setImageResourceOrClear(this.firstImage, iconValue);
		}
		if (iconImageSourceDirty != 0) {
			ViewUtilsKt.setImageOrPlaceholder(this.secondImage, iconSourceValue, labelValue);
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
			// 8 falls inside both masks, so the first pass sets both images.
			this.dirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	public void setIconRes(Integer newValue) {
		// Each setter stores its value, marks its bit, notifies observers and schedules a rebind.
		this.iconRes = newValue;
		synchronized (this) {
			this.dirtyFlags = this.dirtyFlags | 1L;
		}
		notifyPropertyChanged(19);
		requestRebind();
	}

	@Override
	public void setIcon(ImageSource newValue) {
		this.icon = newValue;
		synchronized (this) {
			this.dirtyFlags = this.dirtyFlags | 2L;
		}
		notifyPropertyChanged(188);
		requestRebind();
	}

	@Override
	public void setLabel(CharSequence newValue) {
		this.label = newValue;
		synchronized (this) {
			this.dirtyFlags = this.dirtyFlags | 4L;
		}
		notifyPropertyChanged(236);
		requestRebind();
	}


	private static Object[] bindings(DataBindingComponent component, @NonNull View view) {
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
