package b.a.a.f0.a.remoteconfig

import z.b.a

/**
 * Getters return the error as a value instead of throwing.
 */
interface RemoteConfigSource {
    /**
     * Returns nothing, so callers cannot wait on the outcome.
     */
    fun fetchAndActivate()
    fun getBoolean(key: String): a<Throwable, Boolean>
    fun getLong(key: String): a<Throwable, Long>
    fun getString(key: String): a<Throwable, String>
}
