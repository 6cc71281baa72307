/*
 * Four location priority levels, ordered from HIGH down to NO_POWER.
 */
package app.location

enum class LocationPriority {
    HIGH,
    MEDIUM,
    LOW,
    NO_POWER
}
