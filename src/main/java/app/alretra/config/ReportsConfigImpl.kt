/*
 * Implements the reporting settings by combining a build-time flag with two values read through
 * remote-config property delegates.
 */
package app.alretra.config

import b.a.a.f0.a.properties.BooleanRemoteProperty
import b.a.a.f0.a.properties.StringRemoteProperty
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import app.build.BuildInfo

class ReportsConfigImpl(
    remoteConfig: RemoteConfigSource,
    buildInfo: BuildInfo,
) : ReportsConfig {

    /**
     * Taken from the build info when this object is constructed, not from remote config.
     */
    override val isEnabled = buildInfo.isReportingEnabled()
    override val token by StringRemoteProperty(remoteConfig = remoteConfig, key = "remote_reports_token", defaultValue = { "" })
    override val onDemandSyncEnabled by BooleanRemoteProperty(remoteConfig = remoteConfig, key = "remote_reports_on_demand_sync_enabled", defaultValue = { false })
}
