/*
 * Returns the locationStatus of the given PresenceInfo2, or null without one.
 */
package app.guardians.presentation.model

class FirstValueGetter(private val source: PresenceInfo2?) : Function0<Any?> {
    override fun invoke(): Any? {
        return source?.locationStatus
    }
}
