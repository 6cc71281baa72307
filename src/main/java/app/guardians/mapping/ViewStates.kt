package app.guardians.mapping

import b.b.a.a.viewmodel.ListViewStatesHolder
import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.ViewStatesHolder
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds one flow per view-state class, each registered under its own class, e.g.
 * `createEntryMap(UserViewState::class to MutableStateFlow(UserViewState()))`.
 */
@Suppress("UNCHECKED_CAST")
fun createEntryMap(vararg states: Pair<KClass<*>, MutableStateFlow<*>>): ViewStatesHolder =
    ListViewStatesHolder(states.map { (clazz, flow) -> clazz to flow as MutableStateFlow<ViewState> })
