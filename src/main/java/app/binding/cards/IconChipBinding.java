/*
 * Abstract base for a chip with two image views. It keeps a label, an icon resource id and an
 * image source as public fields, and leaves the setters that apply them to a subclass. inflate
 * creates the concrete binding through the default data-binding component.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.image.model.ImageSource;

public abstract class IconChipBinding extends ViewDataBinding {
	public static final int NO_VALUE = 0;
	@NonNull
	public final ImageView firstImage;
	@NonNull
	public final ImageView secondImage;
	public CharSequence label;
	public Integer iconRes;
	public ImageSource icon;

	/**
	 * The view passed as secondImage is stored in firstImage, and the one passed as firstImage is
	 * stored in secondImage; a subclass must order its casts with this in mind.
	 */
	public IconChipBinding(Object component, @NonNull View root, int localFieldCount,
			@NonNull ImageView secondImage, @NonNull ImageView firstImage) {
		super(component, root, localFieldCount);
		this.firstImage = secondImage;
		this.secondImage = firstImage;
	}

	public abstract void setLabel(@Nullable CharSequence newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setIconRes(@Nullable Integer newValue);

	@SuppressWarnings("SameParameterValue")
	public abstract void setIcon(@Nullable ImageSource newValue);

	public static IconChipBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		// Inflates through the default data-binding component, attaching to root only when
		// attachToRoot is true.
		return androidx.databinding.ViewDataBinding.<IconChipBinding>inflateInternal(inflater, com.bradanix.home.R.layout.layout_user_avatar_widget, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
