/*
 * Reports the saved-places alert flag through a BooleanRemoteProperty delegate over the remote
 * config. The delegate is keyed add_saved_places_alert_enabled, with AddSavedPlacesAlertDefault
 * supplied.
 */
package app.places.savedalert

import b.a.a.f0.a.properties.BooleanRemoteProperty
import b.a.a.f0.a.remoteconfig.RemoteConfigSource

class AddSavedPlacesAlertFeature(
    private val remoteConfig: RemoteConfigSource
) : AddSavedPlacesAlertToggle {

    override fun isAddSavedPlacesAlertEnabled(): Boolean {
        return addSavedPlacesAlertEnabled
    }

    private val addSavedPlacesAlertEnabled by BooleanRemoteProperty(
        remoteConfig,
        "add_saved_places_alert_enabled",
        AddSavedPlacesAlertDefault
    )
}
