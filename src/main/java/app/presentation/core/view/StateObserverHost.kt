/*
 * Contract for attaching a ViewJobLauncher as state observer; both stateful base classes call it
 * at the start of onStart.
 */
package app.presentation.core.view

import b.b.a.a.viewmodel.ViewJobLauncher

interface StateObserverHost {
  fun attachStateObserver(presenter: ViewJobLauncher)
}
