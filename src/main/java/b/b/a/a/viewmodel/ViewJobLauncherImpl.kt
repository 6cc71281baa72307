/*
 * Runs one collecting job per view-state class in the lifecycle owner's scope; relaunching a class
 * cancels its earlier job, and cancelAll cancels and forgets all.
 */
package b.b.a.a.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlin.reflect.KClass

class ViewJobLauncherImpl(
  private val lifecycleOwner: LifecycleOwner,
  private val viewStatesHolder: ViewStatesHolder
) : ViewJobLauncher {
  private val jobs = mutableMapOf<StateKey, Job>()

  override fun cancelAll() {
    jobs.values.forEach { it.cancel() }
    jobs.clear()
  }

  override fun <T : ViewState> launchJob(
    clazz: KClass<T>,
    map: (StateFlow<T?>) -> Flow<T>
  ): Job {

    val key = StateKey(clazz)

    jobs[key]?.cancel()

    val view = viewStatesHolder.stateFlowFor(clazz)

    // The map function gets a read-only view, and the job also ends when the lifecycle scope is
    // cancelled.
    val job = map(view.asStateFlow()).launchIn(lifecycleOwner.lifecycleScope)

    jobs[key] = job

    return job
  }
}
