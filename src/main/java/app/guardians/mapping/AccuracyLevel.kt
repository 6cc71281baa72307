/*
 * The four accuracy grades, UNKNOWN among them, that AccuracyDetails.state takes.
 */
package app.guardians.mapping

public enum class AccuracyLevel {
    LOW, MEDIUM, HIGH, UNKNOWN
}
