/*
 * Reports the phases of every touch passing through this frame to three callbacks, then dispatches
 * it as usual, so it observes touches without consuming them.
 */
package com.bradanix.presentation.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchListenerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

  var onTouch: () -> Unit = {}
  var onMove: () -> Unit = {}
  var onCancel: () -> Unit = {}

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    when (ev?.action) {
      MotionEvent.ACTION_DOWN -> onTouch()
      MotionEvent.ACTION_MOVE -> onMove()
      // Both UP and CANCEL call onCancel, so it marks any end of a gesture.
      MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> onCancel()
    }

    return super.dispatchTouchEvent(ev)
  }
}
