/*
 * Base type for named analytics destinations; equality and hashing use only the name and exact
 * runtime class, so destinations can serve as map keys.
 */
package app.analytics

abstract class AnalyticsDestination(private val destinationName: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AnalyticsDestination

        if (destinationName != other.destinationName) return false

        return true
    }

    override fun hashCode() = destinationName.hashCode()

    override fun toString() = destinationName

    companion object
}
