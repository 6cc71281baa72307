/*
 * Reads the raw config resource and parses it with Gson into a map on first access; read or parse
 * exceptions become Either.Left before asOption turns the result into an Option.
 */
package grpc.retry

import android.content.Context
import arrow.core.Either
import arrow.core.Option
import arrow.core.flatMap
import com.google.gson.Gson
import com.bradanix.grpc.R
import app.maybe.rightOrNone as asOption

/**
* Default [ServiceConfigSource] impl that
* reads the service config map from
* [R.raw.default_service_config]
*
* @see [ServiceConfigSource]
* @see [R.raw.default_service_config]
*/
class DefaultServiceConfigSource(
    private val context: Context,
) : ServiceConfigSource {
    @Suppress("UNCHECKED_CAST")
    private val configLazy = lazy {
        val text: Either<Exception, String> = try {
            Either.Right(
                context.resources.openRawResource(R.raw.default_service_config).bufferedReader()
                    .use { it.readText() }
            )
        } catch (e: Exception) {
            Either.Left(e)
        }
        text.flatMap {
            try {
                // The unchecked cast to Map<String, *> is what the Suppress annotation covers.
                Either.Right(Gson().fromJson(it, Map::class.java) as Map<String, *>)
            } catch (e: Exception) {
                Either.Left(e)
            }
        }.asOption()
    }

    /**
     * lazy keeps the first outcome, so a failed load is never retried.
     */
    override val serviceConfig: Option<Map<String, *>>
        get() = configLazy.value
}
