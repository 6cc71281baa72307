/*
 * Stores the notification settings in SharedPreferences named notification_prefs, opened through
 * the preferences factory with a migration attached. Each property delegates to a Boolean or Int
 * preference wrapper. The migration copies the same keys, so its keys and defaults (true, true and
 * 1) must match the wrappers' keys and defaults.
 */
package app.notifications.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import app.prefs.PreferencesFactory
import app.prefs.createPreferenceMigration
import app.prefs2.BooleanPreference
import app.prefs2.IntPreference

class NotificationPrefsImpl(
	private val preferences: PreferencesFactory
) : NotificationPrefs {

	private val migration = MigrateOldPrefs
	private val lazyPrefs = lazy {
		preferences.getPreferencesWithMigration(
			"notification_prefs",
			createPreferenceMigration(
				"notification_prefs",
				migration
			)
		)
	}

	/**
	 * Reading this forces the lazy value, and the preference wrappers below read it while they are
	 * built, so the store opens during construction.
	 */
	private val prefs: SharedPreferences
	get() = lazyPrefs.value

	private val showLocationOffPref = BooleanPreference(
		prefs = prefs,
		defaultValue = true,
		key = "can_show_location_off_notification"
	)

	private val showLocationPermissionPref = BooleanPreference(
		prefs = prefs,
		defaultValue = true,
		key = "can_show_location_permission_notification"
	)

	private val lowBatteryPref = IntPreference(
		prefs = prefs,
		defaultValue = 1,
		key = "low_battery_notification"
	)

	override var canShowLocationOffNotification: Boolean by showLocationOffPref
	override var canShowLocationPermissionNotification: Boolean by showLocationPermissionPref
	override var batterySaverNotificationCount: Int by lowBatteryPref

	// Copies the values kept in the old preferences into the new ones
	private object MigrateOldPrefs : (SharedPreferences, SharedPreferences) -> Unit {
		override fun invoke(
			old: SharedPreferences,
			new: SharedPreferences
		) {

			// Writes all three values, using the same defaults when the old store lacks a key;
			// androidx edit applies the batch when the block ends.
			new.edit {

				putBoolean(
					"can_show_location_off_notification",
					old.getBoolean(
						"can_show_location_off_notification",
						true
					)
				)

				putBoolean(
					"can_show_location_permission_notification",
					old.getBoolean(
						"can_show_location_permission_notification",
						true
					)
				)

				putInt(
					"low_battery_notification",
					old.getInt(
						"low_battery_notification",
						1
					)
				)

			}

		}
	}
}
