/*
 * A holder with no state flows, so every stateFlowFor lookup throws NoSuchElementException.
 */
package b.b.a.a.viewmodel

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow

class EmptyViewStatesHolder : ViewStatesHolder() {
  override fun stateFlows(): List<Pair<KClass<*>, MutableStateFlow<ViewState>>> =
    emptyList()
}
