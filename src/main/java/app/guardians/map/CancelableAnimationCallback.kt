/*
 * Lets a coroutine await a map camera animation: onFinish resumes the continuation with Unit, and
 * onCancel cancels the suspended coroutine.
 */
package app.guardians.map

import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class CancelableAnimationCallback(
    private val continuation: CancellableContinuation<Unit>
) : GoogleMap.CancelableCallback {

    override fun onFinish() {
        continuation.resume(Unit)
    }

    override fun onCancel() {
        continuation.cancel()
    }
}
