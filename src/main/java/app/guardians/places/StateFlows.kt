package app.guardians.places

import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.ViewStatesHolder
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The flow of the state class [T] in this holder: `statesHolder.stateFlowFor<AddPlaceViewState>()`.
 */
internal inline fun <reified T : ViewState> ViewStatesHolder.stateFlowFor(): MutableStateFlow<T> = stateFlowFor(T::class)

/** The flow of the state class [clazz] in this holder, as the add-place steps read and write it. */
internal fun <T : ViewState> ViewStatesHolder.stateHold(clazz: KClass<T>): MutableStateFlow<T> = stateFlowFor(clazz)

/** The flow of the state class [clazz] in this holder: `statesHolder[AddPlaceViewState::class]`. */
internal operator fun <T : ViewState> ViewStatesHolder.get(clazz: KClass<T>): MutableStateFlow<T> = stateFlowFor(clazz)

/** Sets the state [state] on this flow: `statesHolder.stateFlowFor<T>().setState(newState)`. */
internal fun <T : ViewState> MutableStateFlow<T>.setState(state: T) {
    value = state
}
