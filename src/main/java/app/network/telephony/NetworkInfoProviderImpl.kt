/*
 * Builds a cell-status stream by pairing service-state readings with signal-strength readings
 * taken from the Context. Each source is wrapped on the way in. ServiceStateFlow reduces service
 * state to an in-service flag. SignalStrengthFlow calls back into mapSignalStrength to turn the
 * platform level into the app's strength enum.
 */
package app.network.telephony

import android.content.Context
import android.telephony.SignalStrength
import network.status.NetworkStatus.CellStatus
import network.status.SignalStrength as SignalStrength2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class NetworkInfoProviderImpl(
    private val context: Context
) : NetworkInfoProvider {


    /**
     * Levels 0 to 3 map one-to-one and 4 or above gives GREAT. A negative level, such as -1,
     * matches no branch and falls to UNKNOWN.
     */
    fun mapSignalStrength(signalStrength: SignalStrength): SignalStrength2 {
        return when {
            signalStrength.level == 0 -> SignalStrength2.VERY_POOR
            signalStrength.level == 1 -> SignalStrength2.POOR
            signalStrength.level == 2 -> SignalStrength2.MODERATE
            signalStrength.level == 3 -> SignalStrength2.GOOD
            signalStrength.level >= 4 -> SignalStrength2.GREAT
            else -> SignalStrength2.UNKNOWN
        }
    }

    override fun infoFlow(): Flow<CellStatus?> {
        val serviceStateFlow = ServiceStateFlow(context.serviceStateFlow())
        val signalStrengthFlow = SignalStrengthFlow(context.signalStrengthFlow(), this)

        // combine emits nothing until both flows have produced a value. After that, it emits a new
        // CellStatus whenever either one changes, and upstream collection runs on the main
        // dispatcher.
        return combine(serviceStateFlow, signalStrengthFlow) { serviceState, signalStrength ->
            CellStatus(serviceState, signalStrength)
        }.flowOn(Dispatchers.Main)
    }


}
