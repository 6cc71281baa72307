/*
 * Typed remote config reads that return errors as Left values, plus a fetch trigger.
 */
package b.a.a.f0.a.remoteconfig

import arrow.core.Either

interface RemoteConfigSource {
    fun fetchAndActivate()
    fun getBoolean(key: String): Either<Throwable, Boolean>
    fun getLong(key: String): Either<Throwable, Long>
    fun getString(key: String): Either<Throwable, String>
}
