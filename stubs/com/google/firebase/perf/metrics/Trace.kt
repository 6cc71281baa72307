package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

/**
 * Stand-in for Firebase Performance's trace (not served here): times the span from [start] to
 * [stop] and logs it under the tag "FirebasePerformance".
 */
class Trace(val name: String) {

    private var startedAt = -1L

    /** The measured span in milliseconds, or -1 while the trace runs or was never started. */
    var durationMillis = -1L
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
        durationMillis = -1L
    }

    fun stop() {
        if (startedAt < 0) return
        durationMillis = SystemClock.elapsedRealtime() - startedAt
        startedAt = -1L
        Log.d("FirebasePerformance", "trace $name: $durationMillis ms")
    }
}
