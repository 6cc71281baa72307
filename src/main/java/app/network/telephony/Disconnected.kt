/*
 * Singleton state emitted when no internet-capable network is available or one is lost.
 */
package app.network.telephony

object Disconnected : NetworkState()
