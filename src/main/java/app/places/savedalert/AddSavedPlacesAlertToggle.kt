/*
 * Lets callers ask whether the saved-places alert is enabled.
 */
package app.places.savedalert

interface AddSavedPlacesAlertToggle {
    fun isAddSavedPlacesAlertEnabled(): Boolean
}
