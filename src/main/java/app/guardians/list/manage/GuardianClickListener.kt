/*
 * Forwards a tap to the holder's action listener as a resend request for the guardian it was built
 * with; GuardianListAdapter sets one on each row's secondary control.
 */
package app.guardians.list.manage

import android.view.View
import app.guardians.mapping.GuardianUiModel

internal class GuardianClickListener(
    private val holder : GuardianListAdapter.GuardianViewHolder,
    private val guardian : GuardianUiModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.guardianActionListener.onResendClick(guardian)
    }

}
