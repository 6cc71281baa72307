package app.presentation.animation

import android.animation.Animator

class AnimatorEndListener(vararg animators: Animator, private val endAction: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) = Unit
    /**
     * Runs endAction first, then restarts the animator that ended, so the cycle repeats.
     */
    override fun onAnimationEnd(animator: Animator) {
        endAction()
        animator.start()
    }
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationStart(animator: Animator) = Unit
}
