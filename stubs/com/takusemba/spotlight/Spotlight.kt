package com.takusemba.spotlight

import android.animation.TimeInterpolator
import android.app.Activity
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat

/**
 * Stand-in for the spotlight library (com.takusemba.spotlight, not served here): a tour over
 * [targets]. [start] fades a dimming overlay in over the activity's window and shows the first
 * target; a tap on the overlay, [next] or [show] moves on; after the last target, or on [finish], the
 * overlay fades out and goes.
 */
class Spotlight private constructor(
    private val activity: Activity,
    private val targets: List<Target>,
    private val duration: Long,
    private val interpolator: TimeInterpolator,
    private val dimColor: Int,
    private val listener: OnSpotlightListener?
) {

    private var view: SpotlightView? = null
    private var index = -1

    fun start() {
        if (view != null) return
        val root = activity.window.decorView as ViewGroup
        val overlay = SpotlightView(activity, dimColor).apply {
            alpha = 0f
            setOnClickListener { next() }
        }
        root.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view = overlay
        listener?.onStarted()
        overlay.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start()
        next()
    }

    /** The index of the target showing (-1 before the first). */
    val currentIndex: Int get() = index

    /** Ends the current target and shows the next, or finishes after the last. */
    fun next() = show(index + 1)

    /** Ends the current target and shows the one at [index], or finishes when there is none. */
    fun show(index: Int) {
        val overlay = view ?: return
        targets.getOrNull(this.index)?.listener?.onEnded()
        this.index = index
        val target = targets.getOrNull(index)
        if (target == null) {
            finish()
            return
        }
        overlay.show(target)
        target.listener?.onStarted()
    }

    fun finish() {
        val overlay = view ?: return
        view = null
        targets.getOrNull(index)?.listener?.onEnded()
        index = targets.size
        overlay.show(null)
        overlay.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).withEndAction {
            (overlay.parent as? ViewGroup)?.removeView(overlay)
            listener?.onEnded()
        }.start()
    }

    class Builder(private val activity: Activity) {
        private var targets: List<Target> = emptyList()
        private var duration = 1000L
        private var interpolator: TimeInterpolator = DecelerateInterpolator(2f)
        private var dimColor = 0x99000000.toInt()
        private var listener: OnSpotlightListener? = null

        fun setTargets(vararg targets: Target): Builder = apply { this.targets = targets.toList() }

        fun setTargets(targets: List<Target>): Builder = apply { this.targets = targets.toList() }

        fun setDuration(duration: Long): Builder = apply { this.duration = duration }

        fun setAnimation(interpolator: TimeInterpolator): Builder = apply { this.interpolator = interpolator }

        fun setBackgroundColorRes(colorRes: Int): Builder = apply { dimColor = ContextCompat.getColor(activity, colorRes) }

        /** The dimming colour itself (for the tour.spotlight stand-in). */
        internal fun setBackgroundColor(color: Int): Builder = apply { dimColor = color }

        fun setOnSpotlightListener(listener: OnSpotlightListener): Builder = apply { this.listener = listener }

        fun build(): Spotlight = Spotlight(activity, targets, duration, interpolator, dimColor, listener)
    }
}
