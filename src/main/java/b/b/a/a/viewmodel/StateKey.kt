package b.b.a.a.viewmodel

import kotlin.reflect.KClass

// Identifies the job launched for one view-state class.
class StateKey(
  val clazzKey: KClass<*>
) {
  /**
   * Equal by class alone, so launching one state class again replaces its job.
   */
  override fun equals(other: Any?): Boolean {
    return other is StateKey && clazzKey == other.clazzKey
  }

  override fun hashCode(): Int {
    return clazzKey.hashCode()
  }
}
