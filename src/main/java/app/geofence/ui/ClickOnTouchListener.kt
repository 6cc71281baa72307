package app.geofence.ui

import android.view.MotionEvent
import android.view.View

object ClickOnTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Click once per gesture, when the finger lifts.
        if (event.actionMasked == MotionEvent.ACTION_UP) v.performClick()
        // Returning true keeps the view's own touch handling from running.
        return true // Consume the event
    }
}
