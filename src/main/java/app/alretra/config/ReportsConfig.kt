/*
 * Exposes reporting settings: an enable flag, a token, and an on-demand sync switch.
 */
package app.alretra.config

interface ReportsConfig {

    val isEnabled: Boolean
    val token: String
    val onDemandSyncEnabled: Boolean
}
