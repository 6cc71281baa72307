/*
 * Three stored sharing values, read and written as plain properties.
 */
package safety.local

interface SafetyPrefs {
    var stateId: Int
    var startTime: Long
    var isPowerSaveModeNotified: Boolean
}
