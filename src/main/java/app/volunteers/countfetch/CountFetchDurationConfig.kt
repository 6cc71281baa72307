/*
 * Exposes the volunteer count fetch duration, read from remote config under one key, with 0L as
 * the default.
 */
package app.volunteers.countfetch

import b.a.a.f0.a.properties.LongRemoteProperty
import b.a.a.f0.a.remoteconfig.RemoteConfigSource

class CountFetchDurationConfig(
    remoteConfig: RemoteConfigSource
) : CountFetchDurationSource {

    override val countFetchDuration: Long by LongRemoteProperty(remoteConfig, "volunteer_count_fetch_duration") { 0L }
}
