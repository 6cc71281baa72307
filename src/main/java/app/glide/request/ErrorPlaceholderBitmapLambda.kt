package app.glide.request

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.RequestBuilder

/**
 * Get the error placeholder image as a [Bitmap] of the request's override size (or the
 * drawable's intrinsic size when no override is set) if the request error placeholder is not null.
 */
suspend fun RequestBuilder<*>.errorPlaceholderAsBitmap(): Bitmap? = errorPlaceholder?.let { drawable ->
    drawable.toBitmap(
        width = overrideWidth.takeIf { it > 0 } ?: drawable.intrinsicWidth,
        height = overrideHeight.takeIf { it > 0 } ?: drawable.intrinsicHeight,
    )
}
