/*
 * Adapts a downstream location collector to accept Either results.
 */
package app.presence

import app.location.UserLocation
import arrow.core.Either
import kotlinx.coroutines.flow.FlowCollector

// Forwards only results that carry a location.
internal class UserLocationFlowCollector(
  private val collector: FlowCollector<UserLocation>
) : FlowCollector<Either<Throwable, UserLocation?>> {
  override suspend fun emit(value: Either<Throwable, UserLocation?>) {
    // Left and Right(null) both return early without emitting, and collection goes on.
    collector.emit(value.getOrNull() ?: return)
  }
}
