package com.takusemba.spotlight.effet

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/*
 * Stand-in for the spotlight library (com.takusemba.spotlight, not served here): what plays
 * around the hole, [value] running from 0 to 1 over [Effect.duration] and again.
 */

interface Effect {
    val duration: Long

    fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint)
}

/** A ring of [color] growing from [offset] to [radius] and fading as it grows. */
class RippleEffect(
    private val offset: Float,
    private val radius: Float,
    private val color: Int,
    override val duration: Long = 1000L
) : Effect {
    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) {
        paint.color = color
        paint.alpha = ((1 - value) * android.graphics.Color.alpha(color)).toInt()
        canvas.drawCircle(point.x, point.y, offset + (radius - offset) * value, paint)
    }
}
