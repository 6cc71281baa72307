/*
 * Sealed base for the Connected and Disconnected singletons used by the connectivity monitor.
 */
package app.network.telephony

sealed class NetworkState;
