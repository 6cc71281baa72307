/*
 * Holds a nullable Boolean reported under the attribute name "IgnoreBatteryOptimization"; equality
 * compares only that value.
 */
package user.attributes

data class IgnoreBatteryOptimizationAttribute(override val value: Boolean?) : Attribute<Boolean>("IgnoreBatteryOptimization", value) {
    override fun toString(): String = "IgnoreBatteryOptimization(value=$value)"
}
