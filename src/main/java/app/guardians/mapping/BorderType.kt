/*
 * Contact border kinds ranked by priority; NOT_FEELING_SAFE ranks highest at 4.
 */
package app.guardians.mapping

public enum class BorderType(public val priority: Int) {
    NOT_FEELING_SAFE(4),
    VOLUNTEER(3),
    SHARING(2),
    NORMAL(1)
}
