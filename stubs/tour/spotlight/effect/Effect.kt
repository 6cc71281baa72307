package tour.spotlight.effect

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import com.takusemba.spotlight.effet.RippleEffect

/*
 * Stand-in for the missing effects of the spotlight tour library (tour.spotlight, not served
 * here), drawn by the com.takusemba.spotlight stand-in's overlay.
 */

interface Effect : com.takusemba.spotlight.effet.Effect

/** A white ring pulsing out from the hole's edge. */
class PulseEffect(offset: Float = 100f, radius: Float = 160f) : Effect {
    private val ripple = RippleEffect(offset, radius, 0x66FFFFFF, 1000L)

    override val duration: Long get() = ripple.duration

    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) =
        ripple.draw(canvas, point, value, paint)
}
