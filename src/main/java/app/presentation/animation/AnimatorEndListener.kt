package app.presentation.animation

import android.animation.Animator

class AnimatorEndListener(vararg animators: Animator, private val endAction: () -> Unit) : Animator.AnimatorListener {
    private var cancelled = false
    override fun onAnimationRepeat(animator: Animator) = Unit
    /**
     * Runs endAction first, then restarts the animator that ended, so the cycle repeats,
     * unless the animator was cancelled.
     */
    override fun onAnimationEnd(animator: Animator) {
        endAction()
        if (!cancelled) animator.start()
    }
    override fun onAnimationCancel(animator: Animator) {
        cancelled = true
    }
    override fun onAnimationStart(animator: Animator) {
        cancelled = false
    }
}
