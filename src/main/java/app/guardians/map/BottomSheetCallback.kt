/*
 * Bridges a map camera animation to a suspended coroutine: finishing resumes the continuation with
 * Unit, and cancelling cancels the waiting coroutine.
 */
package app.guardians.map

import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class BottomSheetCallback(
    private val continuation: CancellableContinuation<Unit>
) : GoogleMap.CancelableCallback {

    override fun onFinish() {
        continuation.resume(Unit)
    }

    override fun onCancel() {
        continuation.cancel()
    }
}
