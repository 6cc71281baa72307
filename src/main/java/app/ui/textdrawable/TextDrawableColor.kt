package app.ui.textdrawable

/**
 * Colors for text drawable
 * @param textColor Text color
 * @param backgroundColor Background color
 */
internal data class TextDrawableColor(
    val textColor: Int,
    val backgroundColor: Int
)
