/*
 * Signal levels ranked 0 to 4, with UNKNOWN at -1 below all.
 */
package network.status

enum class SignalStrength(val level: Int) {
    UNKNOWN(-1),
    VERY_POOR(0),
    POOR(1),
    MODERATE(2),
    GOOD(3),
    GREAT(4);

    companion object
}
