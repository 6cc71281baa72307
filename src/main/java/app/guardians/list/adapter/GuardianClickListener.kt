/*
 * Passes the guardian fixed at construction to the action on every click, ignoring the clicked
 * view.
 */
package app.guardians.list.adapter

import android.view.View
import app.guardians.mapping.GuardianUiModel

class GuardianClickListener(
  private val action: (GuardianUiModel) -> Unit,
  private val guardian: GuardianUiModel,
) : View.OnClickListener {

  override fun onClick(view: View?) = action(guardian)
}
