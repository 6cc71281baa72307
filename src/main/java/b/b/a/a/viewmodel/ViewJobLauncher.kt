package b.b.a.a.viewmodel

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.reflect.KClass

interface ViewJobLauncher {
  /**
   * Starts map's flow; launching the same class again cancels the previous job.
   */
  fun <T : ViewState> launchJob(
    clazz: KClass<T>,
    map: (StateFlow<T?>) -> Flow<T>
  ): Job

  fun cancelAll()
}

/**
 * Runs [onEach] for each state of class [T] the view model holds; a state not yet set is skipped.
 */
inline fun <reified T : ViewState> ViewJobLauncher.observe(noinline onEach: (T) -> Unit): Job =
    launchJob(T::class) { flow -> flow.filterNotNull().onEach(onEach) }

/**
 * Runs the states of [clazz] the view model holds through [transform] (which acts on each as it
 * passes); a state not yet set is skipped.
 */
fun <T : ViewState> ViewJobLauncher.observe(clazz: KClass<T>, transform: (Flow<T>) -> Flow<ViewState>): Job =
    launchJob(clazz) { flow -> transform(flow.filterNotNull()).filterIsInstance(clazz) }
