/*
 * Binds a handler to the GuardianUiModel marker it should receive, so it can be run later as a
 * plain no-argument function. Each invoke passes that same marker to the handler.
 */
package app.guardians.map

import android.view.View
import app.guardians.mapping.GuardianUiModel
import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.Continuation

internal class CameraMoveAction(
    private val continuation: Continuation<Unit>,
    view: View,
    map: GoogleMap,
    private val action: (GuardianUiModel) -> Unit,
    private val marker: GuardianUiModel
) : () -> Unit {

    override fun invoke() {
        action.invoke(marker)
    }
}
