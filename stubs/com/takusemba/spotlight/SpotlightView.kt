package com.takusemba.spotlight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.widget.FrameLayout

/**
 * Stand-in for the spotlight library (com.takusemba.spotlight, not served here): the overlay that
 * dims the screen in [dimColor] and cuts a hole at the current target, with its effect around it
 * and its overlay view on top.
 */
internal class SpotlightView(context: Context, private val dimColor: Int) : FrameLayout(context) {

    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val effectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var target: Target? = null
    private var shapeAnimator: ValueAnimator? = null
    private var effectAnimator: ValueAnimator? = null

    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isClickable = true
    }

    /** Shows [target] (or none), its hole opening over the shape's duration. */
    fun show(target: Target?) {
        shapeAnimator?.cancel()
        effectAnimator?.cancel()
        this.target?.overlay?.let { removeView(it) }
        this.target = target
        target?.overlay?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        if (target != null) {
            shapeAnimator = animator(target.shape.duration, 0).apply { start() }
            target.effect?.let { effectAnimator = animator(it.duration, ValueAnimator.INFINITE).apply { start() } }
        }
        invalidate()
    }

    private fun animator(duration: Long, repeat: Int) = ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        repeatCount = repeat
        addUpdateListener { invalidate() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(dimColor)
        val target = target ?: return
        target.effect?.draw(canvas, target.anchor, effectAnimator?.animatedValue as? Float ?: 0f, effectPaint)
        target.shape.draw(canvas, target.anchor, shapeAnimator?.animatedValue as? Float ?: 1f, holePaint)
    }

    override fun onDetachedFromWindow() {
        shapeAnimator?.cancel()
        effectAnimator?.cancel()
        super.onDetachedFromWindow()
    }
}
