/*
 * Gives typed reads and updates over the sign-in screens' view state flows, which come from a
 * wrapped holder.
 */
package auth.presentation

import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.ViewStatesHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.reflect.KClass

/**
 * The sign-in screens' view states, one flow per state class, looked up by the state's type.
 */
class StatesHolder(private val flows: ViewStatesHolder) : ViewStatesHolder() {
    /**
     * The flows are the wrapped holder's, not this one's own.
     */
    override fun stateFlows(): List<Pair<KClass<*>, MutableStateFlow<ViewState>>> = flows.stateFlows()

    inline fun <reified T : ViewState> stateFlowFor(): MutableStateFlow<T> = stateFlowFor(T::class)

    inline fun <reified T : ViewState> stateValue(): T = stateFlowFor<T>().value

    /**
     * MutableStateFlow.update retries the lambda until its compare-and-set wins, so it may run
     * more than once.
     */
    inline fun <reified T : ViewState> updateState(update: T.() -> T) = stateFlowFor<T>().update(update)

    /**
     * Same as updateState, with the state as a parameter rather than the receiver.
     */
    inline fun <reified T : ViewState> updateStateFlowFor(update: (T) -> T) = stateFlowFor<T>().update(update)
}
