/*
 * Contract for a stream of cell status in which null is a permitted value.
 */
package app.network.telephony

import network.status.NetworkStatus.CellStatus
import kotlinx.coroutines.flow.Flow

interface NetworkInfoProvider {
    fun infoFlow(): Flow<CellStatus?>

}
