package app.guardians.common.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.graphics.drawable.toBitmap

/**
 * The drawable drawn on a bitmap of its intrinsic size.
 */
fun Drawable.asBitmap(): Bitmap = toBitmap()

/**
 * The horizontal centre of the bitmap, in pixels.
 */
fun Bitmap.cx(): Float = width / 2f

/**
 * [dip] density-independent pixels in pixels on this device.
 */
fun dipToPixels(context: Context, dip: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.resources.displayMetrics)
