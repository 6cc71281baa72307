/*
 * Writes a log line for each lifecycle event of whatever owner it is added to as an observer,
 * labelling each line with the component type and tag given at construction. It does nothing until
 * registered on a Lifecycle, and it keeps no state between events.
 */
package com.bradanix.presentation.core.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.guardians.mapping.logLocation

class LifecycleLogger(
  private val componentType: String,
  private val tag: String,
) : LifecycleObserver {

  /**
   * Each handler logs "type:tag -> event" under the fixed LifecycleLogger label; for example, type
   * Fragment with tag Home gives "Fragment:Home -> onCreate".
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    logLocation("LifecycleLogger", "$componentType:$tag -> onCreate")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    logLocation("LifecycleLogger", "$componentType:$tag -> onStart")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    logLocation("LifecycleLogger", "$componentType:$tag -> onResume")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    logLocation("LifecycleLogger", "$componentType:$tag -> onPause")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    logLocation("LifecycleLogger", "$componentType:$tag -> onStop")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    logLocation("LifecycleLogger", "$componentType:$tag -> onDestroy")
  }
}
