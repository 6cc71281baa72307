package b.a.a.f0.a.properties

import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import kotlin.reflect.KProperty
import arrow.core.Either

class StringRemoteProperty(
    remoteConfig: RemoteConfigSource,
    key: String,
    defaultValue: () -> String
) : RemoteProperty<String>(
    remoteConfig, key, defaultValue
) {

    // Falls back to the default value when the remote config lookup fails.
    override operator fun getValue(thisRef: Any?, property: KProperty<*>) = when (val result = remoteConfig.getString(key)) {
        is Either.Right -> result.value
        is Either.Left -> defaultValue()
    }

}
