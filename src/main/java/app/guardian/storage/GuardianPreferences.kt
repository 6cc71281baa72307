/*
 * Persists guardian names and IDs per numbered position in one SharedPreferences file, storing
 * each value under a key made from the position followed by a fixed suffix. The file is looked up
 * only on first access, and every write commits synchronously.
 */
package app.guardian.storage

import android.content.SharedPreferences
import app.prefs.PreferencesFactory

class GuardianPreferences(private val preferences: PreferencesFactory) :
	GuardianStore {

	private val prefsLazy = lazy(PrefsLazyInit())
	private val prefs: SharedPreferences
		get() = prefsLazy.value

	/**
	 * Wipes every key in the file, so all positions are removed at once, unlike removeGuardian.
	 */
	override fun clear() {
		val editor = prefs.edit()
		editor.clear()
		editor.commit()
	}

	override fun saveName(position: Int, name: String?) {
		val editor = prefs.edit()
		// For position 2 this writes the key "2_guardian_name"; a null name removes the key
		// instead.
		editor.putString("$position$KEY_GUARDIAN_NAME", name)
		editor.commit()
	}

	override fun removeGuardian(position: Int) {
		val editor: SharedPreferences.Editor = prefs.edit()
		editor.remove("$position$KEY_GUARDIAN_ID")
		editor.remove("$position$KEY_GUARDIAN_NAME")
		editor.commit()
	}

	override fun getName(position: Int): String? =
		prefs.getString("$position$KEY_GUARDIAN_NAME",
			null)

	override fun getId(position: Int): String? =
		prefs.getString("$position$KEY_GUARDIAN_ID",
			null)

	override fun saveId(
		position: Int,
		id: String,
	) {
		val editor: SharedPreferences.Editor = prefs.edit()
		editor.putString("$position$KEY_GUARDIAN_ID", id)
		editor.commit()
	}

	private inner class PrefsLazyInit :
		() -> SharedPreferences {
		override fun invoke(): SharedPreferences =
			preferences.getPreferences(PREF_WATCH_GUARDIAN)
	}

	companion object {
		private const val KEY_GUARDIAN_NAME =
			"_guardian_name"
		private const val KEY_GUARDIAN_ID =
			"_guardian_id"
		private const val PREF_WATCH_GUARDIAN =
			"watch_guardian_prefs"
	}
}
