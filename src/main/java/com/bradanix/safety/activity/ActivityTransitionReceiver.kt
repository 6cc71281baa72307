/*
 * Receives activity transition broadcasts and passes the ActivityTransitionResult read from the
 * intent extra to the injected TransitionResultCallback. Broadcasts with any other action are
 * ignored. A missing extra or a null deserialization result is only logged.
 */
package com.bradanix.safety.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.guardians.mapping.logLocation
import app.safety.activity.TransitionResultCallback
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransitionResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivityTransitionReceiver : BroadcastReceiver(), KoinComponent {

  private val store: TransitionResultCallback by inject()

  override fun onReceive(context: Context?, intent: Intent?) {
    logLocation(TAG, "onReceive")
    // Putting the constant first means a null intent or action compares false and is ignored.
    if (ACTION_ACTIVITY_TRANSITION == intent?.action) {
      // intent carries an activity transition result
      if (intent?.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT") == true) {
        // A null from deserialization skips the callback and falls through to the log branch.
        SafeParcelableSerializer.deserializeFromIntentExtra(
          intent,
          "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT",
          ActivityTransitionResult.CREATOR
        )?.let { store.handleTransitionResult(it) }
          ?: run { logLocation(TAG, "Result == null") }
      } else {
        logLocation(TAG, "Has no result")
      }
    }
  }

  companion object {

    /**
     * This is the only action handled by onReceive.
     */
    const val ACTION_ACTIVITY_TRANSITION =
      "com.obromex.guardians.safety.activity.ActivityTransitionReceiver.ACTION_ACTIVITY_TRANSITION"
    private const val TAG = "ActivityTransitionReceiver"
  }
}
