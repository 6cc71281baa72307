/*
 * Holds the latest PowerState as a property and mirrors it into a StateFlow. Only update keeps the
 * two in step, because assigning state directly does not emit.
 */
package app.ringer.data

import app.power.datasource.PowerStateDataSource
import app.power.model.PowerState
import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder: PowerStateDataSource {

    var state: PowerState = PowerState(null, null)

    val stateFlow = MutableStateFlow(state)

    override suspend fun update(powerState: PowerState) {
        this.state = powerState
        stateFlow.emit(powerState)
    }

}
