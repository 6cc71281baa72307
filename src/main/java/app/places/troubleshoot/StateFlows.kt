package app.places.troubleshoot

import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.ViewStatesHolder
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow

/** The holder's flow for a view-state class, read as `statesHolder[TroubleshootViewState::class]`. */
internal operator fun <T : ViewState> ViewStatesHolder.get(clazz: KClass<T>): MutableStateFlow<T> = stateFlowFor(clazz)
