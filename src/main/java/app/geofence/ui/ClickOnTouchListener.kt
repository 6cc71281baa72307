package app.geofence.ui

import android.view.MotionEvent
import android.view.View

object ClickOnTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // This runs for every MotionEvent action, so one gesture can trigger several clicks.
        v.performClick()
        // Returning true keeps the view's own touch handling from running.
        return true // Consume the event
    }
}
