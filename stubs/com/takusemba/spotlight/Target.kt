package com.takusemba.spotlight

import android.graphics.PointF
import android.view.View
import com.takusemba.spotlight.effet.Effect
import com.takusemba.spotlight.shape.Circle
import com.takusemba.spotlight.shape.Shape

/**
 * Stand-in for the spotlight library (com.takusemba.spotlight, not served here): one stop of a
 * tour, a hole of [shape] at [anchor] (window coordinates) with [effect] around it.
 */
class Target private constructor(
    val anchor: PointF,
    val shape: Shape,
    val effect: Effect?,
    val listener: OnTargetListener?
) {

    class Builder {
        private var anchor = PointF(0f, 0f)
        private var shape: Shape = Circle(100f)
        private var effect: Effect? = null
        private var listener: OnTargetListener? = null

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

        fun build(): Target = Target(anchor, shape, effect, listener)
    }
}
