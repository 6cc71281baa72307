package app.feature.design.drawable.text

import android.content.Context
import app.ui.textdrawable.TextDrawable
import com.bradanix.presentation.R

/**
 * A [TextDrawable] showing [text], square at the default badge size until the view sets its
 * bounds, then set up by [config].
 */
internal fun createBadgeDrawable(
    context: Context,
    text: CharSequence,
    config: TextDrawable.() -> Unit
): TextDrawable = TextDrawable(context).apply {
    state.text = text
    val size = context.resources.getDimensionPixelSize(R.dimen.default_text_drawable_size)
    setBounds(0, 0, size, size)
    config()
}
