/*
 * Singleton View callback that ignores its argument; layoutCallback uses it as its default.
 */
package app.presentation.core.view

import android.view.View

internal object NoOpLayoutAction : Function1<View, Unit> {
  override fun invoke(p1: View) {}
}
