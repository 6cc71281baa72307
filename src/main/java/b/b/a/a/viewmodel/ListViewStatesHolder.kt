/*
 * A holder backed by the given list; if a class appears twice, the later pair wins when the map is
 * built.
 */
package b.b.a.a.viewmodel

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow

class ListViewStatesHolder(
  private val states: List<Pair<KClass<*>, MutableStateFlow<ViewState>>>
) : ViewStatesHolder() {
  override fun stateFlows(): List<Pair<KClass<*>, MutableStateFlow<ViewState>>> =
    states
}
