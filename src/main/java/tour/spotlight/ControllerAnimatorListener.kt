/*
 * Ties an animation's lifecycle to a SpotlightController: when the animation starts, it calls show
 * on the controller's listener if one is set, and when it ends, it resets the controller's step to
 * 0.
 */
package tour.spotlight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class ControllerAnimatorListener(
    private val controller: SpotlightController
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        controller.listener?.show()
    }

    override fun onAnimationEnd(animation: Animator) {
        controller.step = 0
    }

}
