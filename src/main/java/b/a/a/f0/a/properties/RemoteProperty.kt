/*
 * Base for delegated properties reading one remote config key; subclasses return defaultValue when
 * the lookup fails.
 */
package b.a.a.f0.a.properties

import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import kotlin.reflect.KProperty

abstract class RemoteProperty<T>(
    val remoteConfig: RemoteConfigSource,
    val key: String,
    val defaultValue: () -> T
) {
    abstract operator fun getValue(thisRef: Any?, property: KProperty<*>): T
}
