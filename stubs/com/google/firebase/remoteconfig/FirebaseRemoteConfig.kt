package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for Firebase Remote Config, which is not served here. There is no config server, so a
 * fetch activates nothing (it completes with `false`) and every value is the app's own default,
 * set through [setDefaultsAsync]; a key with no default reads as false, 0 or "", as the client
 * reads a missing key. Strings read as booleans and numbers the way the client converts them.
 */
class FirebaseRemoteConfig internal constructor() {

    private val defaults = HashMap<String, Any?>()

    @Volatile
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(this.defaults) {
            this.defaults.clear()
            this.defaults.putAll(defaults)
        }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = value(key)?.toString() ?: ""

    fun getBoolean(key: String): Boolean = when (val v = value(key)) {
        is Boolean -> v
        null -> false
        else -> when (v.toString().trim().lowercase()) {
            "1", "true", "t", "yes", "y", "on" -> true
            "0", "false", "f", "no", "n", "off", "" -> false
            else -> throw IllegalArgumentException("[Value: $v] cannot be converted to a boolean.")
        }
    }

    fun getLong(key: String): Long = when (val v = value(key)) {
        is Number -> v.toLong()
        null -> 0L
        else -> v.toString().trim().toLongOrNull()
            ?: throw IllegalArgumentException("[Value: $v] cannot be converted to a long.")
    }

    private fun value(key: String): Any? = synchronized(defaults) { defaults[key] }

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
