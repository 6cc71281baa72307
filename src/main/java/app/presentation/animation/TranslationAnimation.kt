/*
 * Function object that applies a fixed translation, alpha, duration and interpolator to a
 * ViewPropertyAnimator. It returns the builder chain, so callers can add more settings or start it
 * after invoking.
 */
package app.presentation.animation

import android.view.ViewPropertyAnimator
import android.view.animation.Interpolator

class TranslationAnimation(private val translationX: Float,
                           private val translationY: Float,
                           private val alpha: Float,
                           private val duration: Long,
                           private val interpolator: Interpolator
) : (ViewPropertyAnimator) -> ViewPropertyAnimator {
    override fun invoke(view: ViewPropertyAnimator): ViewPropertyAnimator =
        view.translationX(translationX)
            .translationY(translationY)
            .alpha(alpha)
            .setDuration(duration)
            .setInterpolator(interpolator)
}
