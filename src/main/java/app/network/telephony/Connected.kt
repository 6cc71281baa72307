/*
 * Singleton state emitted when an internet-capable network becomes available.
 */
package app.network.telephony

object Connected : NetworkState()
