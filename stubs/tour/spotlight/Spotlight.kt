package tour.spotlight

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PointF
import com.takusemba.spotlight.Target
import tour.spotlight.effect.Effect
import tour.spotlight.effect.PulseEffect
import tour.spotlight.shape.CircleShape
import tour.spotlight.shape.Shape

/*
 * Stand-in for the missing classes of the spotlight tour library (tour.spotlight, not served
 * here; the first commit holds SpotlightTarget, TourListener and the animator listeners): a tour
 * of items, shown by the com.takusemba.spotlight stand-in's overlay.
 */

/** One stop of a tour: a hole of [shape] at [anchor] (window coordinates), [effect] around it. */
class SpotlightItem(
    val anchor: PointF,
    val shape: Shape = CircleShape(100f),
    val effect: Effect = PulseEffect()
)

/** How a tour looks: the dimming colour and the items it shows. */
class SpotlightStyle(val context: Context) {
    var backgroundColor: Int = 0x99000000.toInt()
    var targets: List<SpotlightItem> = emptyList()
        private set

    fun setTargets(items: List<SpotlightItem>) {
        targets = items.toList()
    }
}

/** Gathers a tour's items; entries that are no [SpotlightItem] are left out. */
class SpotlightBuilder {
    val items = mutableListOf<SpotlightItem>()

    fun addAll(list: List<Any?>) {
        items += list.filterIsInstance<SpotlightItem>()
    }
}

/** The state of a running tour: the step shown, and who hears it show and hide. */
class SpotlightController {
    internal var listener: TourListener? = null
    var step: Int = 0
}

/** A tour; [start] shows its items one by one, each tap moving on, and [finish] ends it. */
class Spotlight private constructor(private val spotlight: com.takusemba.spotlight.Spotlight, val controller: SpotlightController) {

    fun start() {
        ValueAnimator.ofInt(0, 1).apply {
            addListener(ControllerAnimatorListener(controller))
            addListener(AnimatorCleanupListener(this))
            start()
        }
        spotlight.start()
    }

    fun next() {
        controller.step++
        spotlight.next()
    }

    fun finish() {
        spotlight.finish()
        controller.listener?.hide()
    }

    class Builder(private val activity: Activity) {
        private val style = SpotlightStyle(activity)
        private val builder = SpotlightBuilder()

        fun style(block: (SpotlightStyle) -> Unit): Builder = apply { block(style) }

        fun items(block: (SpotlightBuilder) -> Unit): Builder = apply { block(builder) }

        fun build(): Spotlight {
            val targets = (style.targets + builder.items).map { item ->
                Target.Builder().setAnchor(item.anchor).setShape(item.shape).setEffect(item.effect).build()
            }
            val spotlight = com.takusemba.spotlight.Spotlight.Builder(activity)
                .setTargets(targets)
                .setBackgroundColor(style.backgroundColor)
                .build()
            return Spotlight(spotlight, SpotlightController())
        }
    }
}
