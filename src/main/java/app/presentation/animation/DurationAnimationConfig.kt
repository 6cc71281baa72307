/*
 * Configures an ObjectAnimator to run for twice the given duration, with a CycleInterpolator built
 * from amplitude.
 */
package app.presentation.animation

import android.animation.ObjectAnimator
import android.view.animation.CycleInterpolator

class DurationAnimationConfig(private val duration: Long,
                              private val amplitude: Float,
                              private val delay: Long
) : (ObjectAnimator) -> Unit {
    override fun invoke(animator: ObjectAnimator) {
        animator.apply {
            this.duration = this@DurationAnimationConfig.duration * 2
            interpolator = CycleInterpolator(amplitude)
            // The start is held back by delay plus a third of duration (Long division), e.g. 100 +
            // 300 / 3 = 200.
            startDelay = (delay + this@DurationAnimationConfig.duration / 3)
        }
    }
}
