package b.b.a.a.viewmodel

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow

abstract class ViewStatesHolder {
  abstract fun stateFlows(): List<Pair<KClass<*>, MutableStateFlow<ViewState>>>

  /**
   * Built on first lookup, so stateFlows() is read only once.
   */
  private val states: Map<KClass<*>, MutableStateFlow<ViewState>> by lazy {
    stateFlows().toMap()
  }

  fun <T : ViewState> stateFlowFor(clazz: KClass<T>): MutableStateFlow<T> {
    // Throws for an unregistered class; the cast is unchecked, so the flow must be registered
    // under its own class.
    return states.getValue(clazz) as MutableStateFlow<T>
  }

  /** The flow of the states of [clazz], as `holder[clazz]`. */
  operator fun <T : ViewState> get(clazz: KClass<T>): MutableStateFlow<T> = stateFlowFor(clazz)

  /** The current state of class [T]. */
  inline fun <reified T : ViewState> stateFor(): T = stateFlowFor(T::class).value

  inline fun <reified T : ViewState> getCurrentViewStateOrNull(): T? = stateFor<T>()
}

/** The flow of the states of class [T]. */
inline fun <reified T : ViewState> ViewStatesHolder.stateFlowFor(): MutableStateFlow<T> = stateFlowFor(T::class)

/** Sets the flow's state to [state]. */
fun <T> MutableStateFlow<T>.update(state: T) {
  value = state
}
