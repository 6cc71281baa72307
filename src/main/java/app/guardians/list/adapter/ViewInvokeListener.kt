/*
 * Passes each clicked view unchanged to the action given at construction.
 */
package app.guardians.list.adapter

import android.view.View

internal class ViewInvokeListener(private val action: (View) -> Unit) : View.OnClickListener {
  override fun onClick(view: View): Unit = action(view)
}
