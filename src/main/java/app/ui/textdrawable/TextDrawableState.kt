package app.ui.textdrawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import com.bradanix.presentation.R

/**
 * Drawable's state
 * @param context Context used to load the font
 * @param bounds [TextDrawable] size
 * @param isCircle Draw an oval instead of a rectangle
 * @param text Text to be shown
 * @param fontSize [TextDrawable] text size
 * @param shapeColor [TextDrawable] shape color
 * @param textColor [TextDrawable] text color
 */
internal class TextDrawableState(
    private val context: Context,
    var bounds: Rect,
    var isCircle: Boolean,
    var text: CharSequence?,
    var fontSize: Float,
    var shapeColor: Int,
    var textColor: Int
) {
    /**
     * Colors are copied when a paint is first used. Later color changes must be written to the
     * paint directly.
     */
    val shapePaint by lazy {
        Paint().apply {
            color = shapeColor
            isAntiAlias = true
        }
    }
    val textPaint by lazy {
        TextPaint().apply {
            color = textColor
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = fontSize
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_semibold)
            style = Paint.Style.FILL_AND_STROKE
            isFakeBoldText = true
        }
    }
    private val textBounds = Rect()
    private val height get() = bounds.height()
    private val width get() = bounds.width()

    /**
     * Draw [TextDrawable] with canvas
     */
    fun draw(canvas: Canvas) {
        val haltPaint: Paint = shapePaint

        if (isCircle) {
            // The shape is drawn from the canvas origin using only the size of the bounds, not
            // their offset.
            canvas.drawOval(0F, 0F, width.toFloat(), height.toFloat(), haltPaint)
        } else {
            canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), haltPaint)
        }


        // Null or blank text draws only the shape.
        text?.takeIf(CharSequence::isNotBlank)?.also {
            textPaint.getTextBounds(it.toString(), 0, it.length, textBounds)
            // x is the centre because textAlign is CENTER. y moves the baseline down by half the
            // glyph height to centre the text vertically. For example, height 96 with text bounds
            // 30 tall gives 48 + 15 = 63.
            canvas.drawText(
                it,
                0, it.length,
                (width / 2).toFloat(), (height / 2).toFloat() + textBounds.height() / 2,
                textPaint
            )
        }
    }
}
