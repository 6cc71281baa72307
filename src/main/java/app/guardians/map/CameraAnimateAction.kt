/*
 * Binds a handler to the UserUiModel it should receive, so it can be run later as a plain
 * no-argument function. Each invoke passes that same model to the handler.
 */
package app.guardians.map

import android.view.View
import app.ui.model.UserUiModel
import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.Continuation

internal class CameraAnimateAction(
    private val continuation: Continuation<Unit>,
    view: View,
    map: GoogleMap,
    private val action: (UserUiModel) -> Unit,
    private val cameraUpdate: UserUiModel
) : () -> Unit {

    override fun invoke() {
        action.invoke(cameraUpdate)
    }
}
