/*
 * Provider that always returns false, passed to the remote alert property.
 */
package app.places.savedalert

object AddSavedPlacesAlertDefault : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
