/*
 * Callback pair telling a listener when a given view is shown or hidden.
 */
package app.invitations.ui

import android.view.View

interface InvitationViewActionListener {

    fun onShow(view: View)

    fun onHide(view: View)
}
