/*
 * Click listener that forwards the clicked view to the given action.
 */
package app.guardians.list.adapter

import android.view.View

internal class ViewClickListener(private val action: (View) -> Unit) : View.OnClickListener {
  override fun onClick(view: View): Unit = action(view)
}
