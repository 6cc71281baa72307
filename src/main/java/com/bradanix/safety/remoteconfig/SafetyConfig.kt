package com.bradanix.safety.remoteconfig

import arrow.core.Either
import arrow.core.flatMap
import com.base.app.remote.config.defaults.RemoteConfigDefaults
import b.a.a.f0.a.properties.RemoteProperty
import com.base.app.remote.config.remoteconfig.RemoteConfig
import app.guardians.map2.tryEither as runCatchingEither
import com.obromex.guardians.remote.config.safety.SafetyConfigEntity
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlin.math.max
import kotlin.reflect.KProperty

/**
 * Each getter returns a value fixed at construction; remote values below the local floor are
 * raised to it.
 */
class SafetyConfig(remoteConfig: RemoteConfig) : DownloadService {
    private val retryDelayMs = 1000L
    private val lockTimeoutMs : Long = 180000

    private val fixedIntervalMs: Long = 5000L
    private val shortIntervalMs: Long = 1000L
    private val longIntervalMs: Long = 900000L

    private val shortDelayMs: Long = 5000L

    private val longTimeoutMs = 180000L


    private val configDelegate = SafetyConfigProperty(
        remoteConfig, "safety_config", DefaultConfigSupplier
    )

    /**
     * Every read calls getValue, which fetches and parses the remote string again; the
     * initializers below read it seven times.
     */
    val safetyConfigEntity: SafetyConfigEntity by configDelegate

    // Remote values are read once here and never go below the local minimums.
    private val minPollInterval = max(safetyConfigEntity.minPollIntervalMs, fixedIntervalMs)
    /**
     * For example, a remote syncIntervalMs of 500 gives 1000, and 60000 stays 60000.
     */
    private val syncInterval = max(safetyConfigEntity.syncIntervalMs, shortIntervalMs)
    private val maxRetryDelay = max(safetyConfigEntity.maxRetryDelayMs, retryDelayMs)
    private val maxTimeout = max(safetyConfigEntity.maxTimeoutMs, lockTimeoutMs)
    private val minDelay = max(safetyConfigEntity.minDelayMs, shortDelayMs)
    private val maxLongInterval = max(safetyConfigEntity.maxLongIntervalMs, longIntervalMs)
    /**
     * Not taken from remote config, so always 300000.
     */
    private val fixedInterval = 300000L
    private val minTimeout = max(safetyConfigEntity.minTimeoutMs, longTimeoutMs)


    override fun getMinPollIntervalMs(): Long = minPollInterval

    override fun getSyncIntervalMs(): Long = syncInterval
    override fun getMaxRetryDelayMs(): Long = maxRetryDelay
    override fun getMaxTimeoutMs(): Long = maxTimeout

    override fun getMinDelayMs(): Long = minDelay

    override fun getMaxLongIntervalMs(): Long = maxLongInterval


    override fun getFixedIntervalMs(): Long = fixedInterval
    override fun getMinTimeoutMs(): Long = minTimeout

    /**
     * Used whenever the remote value is missing or fails to parse.
     */
    object DefaultConfigSupplier : () -> SafetyConfigEntity {
        override fun invoke() = RemoteConfigDefaults.safetyConfig

    }

    class SafetyConfigProperty(
        private val remoteConfig: RemoteConfig,
        key: String,
        private val default: () -> SafetyConfigEntity,
    ) : RemoteProperty<SafetyConfigEntity>(remoteConfig, key, default) {


        // Falls back to the default config when the value is missing or cannot be parsed.
        override fun getValue(thisRef: Any?, property: KProperty<*>): SafetyConfigEntity {
            // Reads the literal "safety_config" key rather than the key passed to the constructor;
            // a Left from reading or from parsing both fall back to the default.
            val json = remoteConfig.getString("safety_config").flatMap { runCatchingEither(SafetyConfigLoader(it)) }
            return when (json) {
                is Either.Right -> json.value
                is Either.Left -> default.invoke()
            }
        }

        class SafetyConfigLoader(private val json: String) : () -> SafetyConfigEntity {
            override fun invoke(): SafetyConfigEntity {
                // Without ignoreUnknownKeys, any extra remote field would throw, and the whole
                // config would fall back to the default.
                val parser = Json {
                    ignoreUnknownKeys = true // Ignore unknown keys.
                }
                return parser.decodeFromString<SafetyConfigEntity>(json)
            }

        }
    }
}
