/*
 * Location flow built from a result flow. Collecting it wraps the downstream collector, so only
 * successful, non-null locations arrive.
 */
package app.presence

import app.location.UserLocation
import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserLocationFlow(
  val upstream: Flow<Either<Throwable, UserLocation?>>
) : Flow<UserLocation> {
  override suspend fun collect(collector: FlowCollector<UserLocation>) = upstream.collect(
    UserLocationFlowCollector(
      collector
    )
  )
}
