package maps.settings

import app.prefs.PreferencesFactory
import app.prefs2.BooleanPreference

/** Map settings stored in shared preferences. */
class SharedMapSettingsPref(
    private val preferences: PreferencesFactory
) : MapSettingsPref {

    /**
     * Prefs name
     */
    private val prefsName = "maps_settings"

    /**
     * The shared prefs.
     */
    private val sharedPrefs by lazy {
        // All settings here share the "maps_settings" preferences, and satellite view reads as
        // false until it is first written.
        preferences.getPreferences(
            name = prefsName
        )
    }
    /**
     * Pref to indicate if the map should show satellite view
     */
    override var isSatelliteViewEnabled: Boolean by BooleanPreference(
        sharedPrefs,
        "is_satellite_view_enabled",
        false
    )
}
