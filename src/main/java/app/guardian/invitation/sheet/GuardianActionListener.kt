/*
 * Callbacks a view gives the sheet for its accept, reject and dismiss actions.
 */
package app.guardian.invitation.sheet

import android.view.View

interface GuardianActionListener {
    fun onAccept(view: View)
    fun onReject(view: View)
    fun onDismiss(view: View)
}
