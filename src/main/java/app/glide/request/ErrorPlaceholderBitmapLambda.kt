package app.glide.request

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.RequestBuilder

/**
 * Get the error placeholder image as a [Bitmap] of the request's override size if the
 * request error placeholder is not null.
 */
suspend fun RequestBuilder<*>.errorPlaceholderAsBitmap(): Bitmap? = errorPlaceholder?.toBitmap(
    width = overrideWidth,
    height = overrideHeight,
)
