package com.takusemba.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

/*
 * Stand-in for the spotlight library (com.takusemba.spotlight, not served here): the hole's shapes.
 */

/** The hole cut at a target, drawn at [value] (0 to 1) of its full size. */
interface Shape {
    val duration: Long get() = 500L

    fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint)
}

class Circle(private val radius: Float) : Shape {
    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) =
        canvas.drawCircle(point.x, point.y, radius * value, paint)
}

class RoundedRectangle(
    private val height: Float,
    private val width: Float,
    private val radius: Float
) : Shape {
    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) {
        val halfWidth = width / 2 * value
        val halfHeight = height / 2 * value
        val rect = RectF(point.x - halfWidth, point.y - halfHeight, point.x + halfWidth, point.y + halfHeight)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
