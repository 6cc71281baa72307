/*
 * Passes the value from each animator frame to the setter, along with the target.
 */
package app.ui.util

import android.animation.ValueAnimator

class AnimatedValueListener(
    private val target: Any,
    private val valueSetter: (Any, Float) -> Unit
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {

        val animatedValue = animator.animatedValue

        // Throws unless the animator yields Float values.
        valueSetter(target, animatedValue as Float)

    }
}
