package app.guardians.mapping

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The drawable [id] for this context's theme. */
fun Context.getDrawableById(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
