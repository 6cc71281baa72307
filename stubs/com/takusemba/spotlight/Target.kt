package com.takusemba.spotlight

import android.graphics.PointF
import android.view.View
import com.takusemba.spotlight.effet.Effect
import com.takusemba.spotlight.shape.Circle
import com.takusemba.spotlight.shape.Shape

/**
 * Stand-in for the spotlight library (com.takusemba.spotlight, not served here): one stop of a
 * tour, a hole of [shape] at [anchor] (window coordinates) with [effect] around it, and the
 * [overlay] view shown over the dimmed screen while it is the current target.
 */
class Target private constructor(
    val anchor: PointF,
    val shape: Shape,
    val effect: Effect?,
    val listener: OnTargetListener?,
    val overlay: View? = null
) {

    class Builder {
        private var anchor = PointF(0f, 0f)
        private var shape: Shape = Circle(100f)
        private var effect: Effect? = null
        private var listener: OnTargetListener? = null
        private var overlay: View? = null

        /** The centre of [view] in the window, as laid out now. */
        fun setAnchor(view: View): Builder = apply {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            anchor = PointF(location[0] + view.width / 2f, location[1] + view.height / 2f)
        }

        /** The hole's centre in window coordinates (for the tour.spotlight stand-in). */
        internal fun setAnchor(point: PointF): Builder = apply { anchor = PointF(point.x, point.y) }

        fun setShape(shape: Shape): Builder = apply { this.shape = shape }

        fun setEffect(effect: Effect): Builder = apply { this.effect = effect }

        fun setOnTargetListener(listener: OnTargetListener): Builder = apply { this.listener = listener }

        /** A view laid over the whole screen while this target shows (its own taps are its own). */
        fun setOverlay(overlay: View): Builder = apply { this.overlay = overlay }

        fun build(): Target = Target(anchor, shape, effect, listener, overlay)
    }
}
