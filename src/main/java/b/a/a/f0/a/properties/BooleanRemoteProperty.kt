package b.a.a.f0.a.properties

import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import kotlin.reflect.KProperty
import arrow.core.Either

class BooleanRemoteProperty(
    remoteConfig: RemoteConfigSource,
    key: String,
    defaultValue: () -> Boolean
) : RemoteProperty<Boolean>(
    remoteConfig, key, defaultValue
) {

    // Falls back to the default value when the remote config lookup fails.
    override operator fun getValue(thisRef: Any?, property: KProperty<*>) = when (val result = remoteConfig.getBoolean(key)) {
        is Either.Right -> result.value
        is Either.Left -> defaultValue()
    }

}
