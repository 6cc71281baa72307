package b.a.a.f0.a.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import arrow.core.Either

@Suppress("EXPERIMENTAL_API_USAGE")
class RemoteConfigRepository(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : RemoteConfigSource {

    // Configured once on first lookup; a failure is kept as the error side of the result.
    private val lazyConfig = lazy {
        // lazy runs this block at most once, and by default it is synchronized, so concurrent
        // first reads configure the client only once.
        Either.catch {
            firebaseRemoteConfig.apply {

                // Configures the client to fetch new values from remote config at most every 6 hrs.
                setConfigSettingsAsync(
                    remoteConfigSettings {
                        // 60 * 60 * 6 = 21600 seconds.
                        minimumFetchIntervalInSeconds = 60 * 60L * 6
                    }
                )

                // Initializes Remote Config with static reference values to serve until
                // remote values are fetched from the server and activated.
                setDefaultsAsync(RemoteConfigDefaults.defaults)
            }
        }
    }

    /**
     * With replay 1 and DROP_OLDEST, tryEmit is never rejected and only the latest fetch state is
     * kept.
     */
    private val updates = MutableSharedFlow<FetchState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun getBoolean(key: String): Either<Throwable, Boolean> {
        return lookup { config ->
            config.getBoolean(key)
        }
    }

    override fun getLong(key: String): Either<Throwable, Long> {
        return lookup { config ->
            config.getLong(key)
        }
    }

    override fun getString(key: String): Either<Throwable, String> {
        return lookup { config ->
            config.getString(key)
        }
    }

    override fun fetchAndActivate() {
        // Returns at once; the result arrives later in the listeners and goes only to updates.
        lazyConfig.value
        firebaseRemoteConfig.fetchAndActivate()
            .addOnSuccessListener { activated ->
                println("RemoteConfig :: firebase remote config fetch success, remote activated: $activated")
                // Replaces the previously replayed state.
                updates.tryEmit(FetchState.Completed(activated))
            }
            .addOnFailureListener { error ->
                println("RemoteConfig :: firebase remote config fetch fail, error: $error")
                updates.tryEmit(FetchState.Failed)
            }
    }

    private fun <T> lookup(read: (FirebaseRemoteConfig) -> T): Either<Throwable, T> {
        // When configuration produced an error, that same error is returned for every key and read
        // is never called.
        return when (val result = lazyConfig.value) {
            is Either.Right -> Either.catch { read(result.value) }
            is Either.Left -> result
        }
    }

}
