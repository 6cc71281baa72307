package tour.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import com.takusemba.spotlight.shape.Circle

/*
 * Stand-in for the missing shapes of the spotlight tour library (tour.spotlight, not served here),
 * drawn by the com.takusemba.spotlight stand-in's overlay.
 */

interface Shape : com.takusemba.spotlight.shape.Shape

class CircleShape(radius: Float) : Shape {
    private val circle = Circle(radius)

    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) =
        circle.draw(canvas, point, value, paint)
}
