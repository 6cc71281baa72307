/*
 * Abstract base that holds two image views for a concrete binding. Its constructor takes the start
 * image before the end image and stores each one in the field of the same name.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
	@NonNull
	public final ImageView endImage;
	@NonNull
	public final ImageView startImage;

	public ImagePairBinding(Object component, @NonNull View root, int localFieldCount,
			@NonNull ImageView startImage, @NonNull ImageView endImage) {
		super(component, root, localFieldCount);
		this.endImage = endImage;
		this.startImage = startImage;
	}
}
