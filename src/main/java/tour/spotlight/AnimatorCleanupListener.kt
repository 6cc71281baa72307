/*
 * Strips every listener and update listener from the wrapped ValueAnimator once that animator is
 * cancelled or ends, so that it holds on to no callbacks afterwards.
 */
package tour.spotlight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

internal class AnimatorCleanupListener(
    private val animator: ValueAnimator
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
    }

    override fun onAnimationEnd(animation: Animator) {
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
    }

}
