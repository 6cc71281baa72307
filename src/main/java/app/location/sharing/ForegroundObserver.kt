/*
 * Contract for anything that begins observing state when asked to.
 */
package app.location.sharing

interface ForegroundObserver {
  fun startObserving()
}
