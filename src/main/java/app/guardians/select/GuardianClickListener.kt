/*
 * Forwards a row tap to the holder's onGuardianClick callback with the guardian captured at bind
 * time, whichever view was clicked.
 */
package app.guardians.select

import android.view.View
import app.guardians.mapping.GuardianUiModel
import app.guardians.select.GuardianAdapter.GuardianViewHolder

class GuardianClickListener(
    private val holder: GuardianViewHolder,
    private val guardian: GuardianUiModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.onGuardianClick(guardian)
    }
}
