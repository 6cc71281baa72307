/*
 * Sharing modes, each carrying a distinct integer code from zero to four.
 */
package app.safety.domain

enum class SafetyMode(val code: Int) {
    ACTIVE_INDEFINITE(0),
    FOREVER(1),
    PASSIVE(2),
    NOT_FEELING_SAFE(3),
    VOLUNTEER(4)
}
