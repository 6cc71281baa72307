/*
 * Adapts two plain functions to the map's animation callback: finishAction runs on completion, and
 * cancelAction runs on interruption.
 */
package app.guardians.map

import com.google.android.gms.maps.GoogleMap

internal class ZoomCallback(
    private val finishAction: () -> Unit,
    private val cancelAction: () -> Unit
) : GoogleMap.CancelableCallback {

    override fun onFinish() {
        finishAction()
    }

    override fun onCancel() {
        cancelAction()
    }
}
