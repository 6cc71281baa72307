package app.invitations.mapping

import app.invitations.InvitationsView
import core.result.Result

/**
 * [InvitationsView.showSendResult] with its defaults: the link shared with no name, [callback] once
 * the user picks where to share it.
 */
fun InvitationsView.invokeWithDefaults(link: String, name: Result<Unit, String>? = null, callback: () -> Unit) =
    showSendResult(link, name, callback)
