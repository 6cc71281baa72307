/*
 * Describes one spotlight stop: an anchor point, the Shape and Effect drawn there, an optional
 * view and an optional TourListener. The nested Builder starts from shared companion defaults, an
 * origin anchor, a 100f CircleShape and a PulseEffect, and its properties can be replaced one at a
 * time.
 */
package tour.spotlight

import android.graphics.PointF
import android.view.View
import tour.spotlight.effect.Effect
import tour.spotlight.effect.PulseEffect
import tour.spotlight.shape.CircleShape
import tour.spotlight.shape.Shape

internal class SpotlightTarget internal constructor(
    val anchor: PointF,
    val shape: Shape,
    val effect: Effect,
    val view: View?,
    val listener: TourListener?
) {

    class Builder() {

        companion object {
            val DEFAULT_ANCHOR: PointF = PointF(0F, 0F)
            val DEFAULT_SHAPE: CircleShape = CircleShape(100f)
            val DEFAULT_EFFECT: PulseEffect = PulseEffect()
        }

        var anchor: PointF = DEFAULT_ANCHOR
        var shape: Shape = DEFAULT_SHAPE
        var effect: Effect = DEFAULT_EFFECT
        private var view: View? = null
        var listener: TourListener? = null

        // Places the anchor at the centre of the view, in window coordinates.
        fun anchorToView(view: View): Builder {
            run {
                val location = IntArray(2)
                view.getLocationInWindow(location)
                // For example, a 200x80 view at window position (10, 50) gives an anchor at (110,
                // 90); before layout, width and height are 0, so the anchor lands on the view's
                // top-left corner.
                val x = location[0].toFloat() + view.width / 2f
                val y = location[1].toFloat() + view.height / 2f
                anchor = PointF(x, y)
            }
            return this
        }
    }

}
