/*
 * A Timber tree that forwards only ERROR-priority logs to Crashlytics: the message goes into its
 * log, and any attached throwable is recorded as a non-fatal exception.
 */
package app.logging2

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree(
    private val firebaseCrashlytics: FirebaseCrashlytics
) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        firebaseCrashlytics.log(message)

        if (t != null) {
            firebaseCrashlytics.recordException(t)
        }
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority == Log.ERROR
    }
}
