/*
 * Supplies location-update timings to DownloadService callers from a JSON config held in remote
 * config. SafetyConfigProperty reads the string under "safety_config" and parses it with
 * SafetyConfigLoader. On any Left it falls back to SafetyDefaults.config. At construction each
 * timing is read from that entity once and raised to a local floor with max, and two timings take
 * no remote value at all. The getters only return these stored fields, so a changed remote config
 * shows up only in a new SafetyConfig.
 */
package com.bradanix.safety.remoteconfig

import arrow.core.Either
import arrow.core.flatMap
import guardians.config.safety.SafetyConfig as SafetyDefaults
import b.a.a.f0.a.properties.RemoteProperty
import b.a.a.f0.a.remoteconfig.RemoteConfigSource as RemoteConfig
import safety.remoteconfig.DownloadService
import app.guardians.map2.tryEither as runCatchingEither
import com.obromex.guardians.remote.config.safety.SafetyConfigEntity
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlin.math.max
import kotlin.reflect.KProperty

class SafetyConfig(remoteConfig: RemoteConfig) : DownloadService {
    private val retryDelayMs = 1000L
    private val lockTimeoutMs : Long = 180000

    private val fixedIntervalMs: Long = 5000L
    private val shortIntervalMs: Long = 1000L
    private val longIntervalMs: Long = 900000L

    private val shortDelayMs: Long = 5000L

    private val longTimeoutMs = 180000L


    /**
     * This must stay above safetyConfigEntity and the derived fields, because property
     * initializers run in declaration order and reading the delegate before it is set fails with a
     * null delegate.
     */
    private val configDelegate = SafetyConfigProperty(
        remoteConfig, "safety_config", DefaultConfigSupplier
    )

    /**
     * Every read calls getValue again, so each max() line below fetches and parses the remote
     * string on its own.
     */
    val safetyConfigEntity: SafetyConfigEntity by configDelegate

    // Remote values are read once here and never go below the local minimums.
    private val minPollInterval = max(safetyConfigEntity.activeSharingInterval, fixedIntervalMs)
    private val syncInterval = max(safetyConfigEntity.activeSharingFastestInterval, shortIntervalMs)
    /**
     * This is fixed at retryDelayMs (1000), and the remote config plays no part, as with
     * fixedInterval below.
     */
    private val maxRetryDelay = retryDelayMs
    private val maxTimeout = max(safetyConfigEntity.passiveLocationUpdatesInterval, lockTimeoutMs)
    private val minDelay = max(safetyConfigEntity.passiveLocationUpdatesFastestInterval, shortDelayMs)
    private val maxLongInterval = max(safetyConfigEntity.periodicLocationUpdatesWorkerInterval, longIntervalMs)
    private val fixedInterval = 300000L
    private val minTimeout = max(safetyConfigEntity.periodicLocationUpdatesAlarmInterval, longTimeoutMs)


    override fun getInterval(): Long = minPollInterval

    override fun getFastestInterval(): Long = syncInterval
    override val refreshDelay: Long get() = maxRetryDelay
    override fun passiveInterval(): Long = maxTimeout

    override fun passiveFastestInterval(): Long = minDelay

    override fun periodicInterval(): Long = maxLongInterval


    override fun flexInterval(): Long = fixedInterval
    override fun alarmInterval(): Long = minTimeout

    object DefaultConfigSupplier : () -> SafetyConfigEntity {
        override fun invoke() = SafetyDefaults.config

    }

    class SafetyConfigProperty(
        remoteConfig: RemoteConfig,
        key: String,
        private val default: () -> SafetyConfigEntity,
    ) : RemoteProperty<SafetyConfigEntity>(remoteConfig, key, default) {


        // Falls back to the default config when the value is missing or cannot be parsed.
        override fun getValue(thisRef: Any?, property: KProperty<*>): SafetyConfigEntity {
            // flatMap runs the loader only on a Right from getString, and a Left from either step
            // ends in default.
            val json = remoteConfig.getString("safety_config").flatMap { runCatchingEither(SafetyConfigLoader(it)) }
            return when (json) {
                is Either.Right -> json.value
                is Either.Left -> default.invoke()
            }
        }

        class SafetyConfigLoader(private val json: String) : () -> SafetyConfigEntity {
            override fun invoke(): SafetyConfigEntity {
                val parser = Json {
                    ignoreUnknownKeys = true // Ignore unknown keys.
                }
                return parser.decodeFromString<SafetyConfigEntity>(json)
            }

        }
    }
}
