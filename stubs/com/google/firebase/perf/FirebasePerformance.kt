package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

/**
 * Stand-in for Firebase Performance, which is not served here: named traces timed on this device
 * and written to the log, with nothing sent.
 */
object FirebasePerformance {

    @JvmStatic
    fun startTrace(name: String): Trace = Trace(name).also { it.start() }
}
