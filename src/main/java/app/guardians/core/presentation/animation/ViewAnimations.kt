package app.guardians.core.presentation.animation

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Interpolator
import app.modules.common.ui.extensions.startAll
import app.presentation.animation.TranslationAnimation

private const val OUT_DURATION = 150L
private const val VIBRATE_DURATION = 600L
private const val VIBRATE_OFFSET = 8f

/**
 * Slides the views out to the left and fades them, all together, as the screen hands over to the
 * next one.
 */
fun animateViewsOut(views: List<View>, interpolator: Interpolator) {
    val animation = TranslationAnimation(-1_000f, 0f, 0f, OUT_DURATION, interpolator)
    views.map { animation(it.animate()) }.startAll()
}

/**
 * Shakes the view from side to side, as a ringing phone does.
 */
fun View.triggerVibrateAnimation() {
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, VIBRATE_OFFSET, -VIBRATE_OFFSET, VIBRATE_OFFSET, -VIBRATE_OFFSET, 0f)
        .setDuration(VIBRATE_DURATION)
        .start()
}
