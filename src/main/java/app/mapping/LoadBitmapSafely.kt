package app.mapping

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import arrow.core.Option
import com.bumptech.glide.RequestBuilder

/**
 * Loads [request]'s image, blocking the calling (background) thread. A failed load gives the
 * request's error drawable as a bitmap (the picture's stand-in, e.g. the initials), else None.
 */
fun loadBitmapSafely(request: RequestBuilder<Bitmap>): Option<Bitmap> =
    Option.fromNullable(
        runCatching { request.submit().get() }
            .getOrElse { runCatching { request.errorPlaceholder?.toBitmap() }.getOrNull() }
    )
