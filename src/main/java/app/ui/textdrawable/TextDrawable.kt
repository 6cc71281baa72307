/*
 * A Drawable that paints a rectangle or oval with centered text, handing all painting to a
 * TextDrawableState. The state starts with black text on white, no circle, null text and a font
 * size taken from a dimension resource. While text stays null, only the shape is drawn. Bounds
 * changes are copied into the state, which draws from the origin using its own width and height.
 */
package app.ui.textdrawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.bradanix.presentation.R

internal class TextDrawable constructor(
    context: Context
) : Drawable() {
    val state = TextDrawableState(
        context = context,
        bounds = bounds,
        text = null,
        textColor = Color.BLACK,
        shapeColor = Color.WHITE,
        fontSize = context.resources.getDimensionPixelSize(R.dimen.default_text_drawable_text_size)
            .toFloat(),
        isCircle = false
    )

    // Setters update the state and its paint, then redraw
    var textColor: Int
        get() = state.textColor
        set(value) {
            state.textColor = value
            state.textPaint.color = state.textColor
            invalidateSelf()
        }

    var shapeColor: Int
        get() = state.shapeColor
        set(value) {
            state.shapeColor = value
            state.shapePaint.color = state.shapeColor
            invalidateSelf()
        }

    var isCircle: Boolean
        get() = state.isCircle
        set(value) {
            state.isCircle = value
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) = with(receiver = state) { draw(canvas) }

    /**
     * Uses the current bounds as the intrinsic size; empty bounds fall back to Drawable's default
     * of -1, meaning no intrinsic size.
     */
    override fun getIntrinsicHeight(): Int = with(receiver = bounds) {
        if (height() > 0) height() else super.getIntrinsicHeight()
    }

    override fun getIntrinsicWidth(): Int = with(receiver = bounds) {
        if (width() > 0) width() else super.getIntrinsicWidth()
    }

    override fun onBoundsChange(bounds: Rect) {
        // Keeps the state's bounds in step, so the next draw uses the new width and height.
        state.bounds = bounds ?: state.bounds
    }

    override fun setAlpha(alpha: Int) = with(receiver = state) {
        // Both paints get the same alpha and color filter, so the shape and the text fade or tint
        // together.
        shapePaint.setAlpha(alpha)
        textPaint.setAlpha(alpha)
    }

    override fun setColorFilter(colorFilter: ColorFilter?): Unit = with(receiver = state) {
        shapePaint.setColorFilter(colorFilter)
        textPaint.setColorFilter(colorFilter)
    }

    /**
     * Reported as translucent because an oval leaves its corners unpainted and alpha can be
     * lowered.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
