/*
 * Singleton View callback that ignores its argument and does nothing when invoked.
 */
package app.presentation.core.view

import android.view.View

internal object NoOpViewAction : Function1<View, Unit> {
  override fun invoke(p1: View) {}
}
