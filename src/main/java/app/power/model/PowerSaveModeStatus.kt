/*
 * Carries the power-save flag, or null when no value was set.
 */
package app.power.model

data class PowerSaveModeStatus(
    val isEnabled: Boolean? = null
)
