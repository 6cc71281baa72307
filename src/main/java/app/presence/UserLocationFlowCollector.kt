package app.presence

import app.location.UserLocation
import kotlinx.coroutines.flow.FlowCollector

// Forwards only results that carry a location.
internal class UserLocationFlowCollector(
  private val collector: FlowCollector<UserLocation>
) : FlowCollector<z.b.a<Throwable, UserLocation?>> {
  override suspend fun emit(value: z.b.a<Throwable, UserLocation?>) {
    // A null b() returns without emitting, so the element is skipped rather than treated as an
    // error.
    collector.emit(value.b() ?: return)
  }
}
