package app.ui.textdrawable

import android.content.Context

/**
 * Applies the dark colors, a circle shape and square bounds to a [TextDrawable]
 * @param size Dimension resource used for both width and height
 */
internal class DrawableSetup(
    private val context: Context,
    private val size: Int
) : (TextDrawable) -> Unit {
    override fun invoke(drawable: TextDrawable) {
        with(receiver = drawable) {
            val colors = TextDrawableFactory.darkColor
            textColor = colors.textColor
            shapeColor = colors.backgroundColor
            // size is a resource id. Converting it to pixels and using it for both sides gives a
            // true circle.
            val dimensionPixelSize = context.resources.getDimensionPixelSize(size)
            setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
            isCircle = true
        }
    }
}
