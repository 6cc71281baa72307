package app.safety.activity

import com.google.android.gms.location.ActivityTransitionResult

/**
 * Contract for receiving an activity transition result; ActivityTransitionHandlerImpl implements
 * it.
 */
interface TransitionResultCallback {
    fun handleTransitionResult(result: ActivityTransitionResult)
}
