/*
 * Defines three sharing levels, each with an int value: Active 1, Idle 0 and Disabled -1.
 */
package app.location.sharing

/**
 * Level of sharing.
 */
sealed class SharingLevel(val value: Int) {
    object Active : SharingLevel(1)
    object Idle : SharingLevel(0)
    object Disabled : SharingLevel(-1)
}
