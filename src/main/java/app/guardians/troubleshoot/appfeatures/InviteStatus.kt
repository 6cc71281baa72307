/*
 * The load and result states of the invitation list.
 */
package app.guardians.troubleshoot.appfeatures

import app.guardians.presentation.model.Guardian

/**
 * All cases except InvitationsSent are singletons and compare by identity.
 */
sealed class InviteStatus {
    object Unknown : InviteStatus()
    object Loading : InviteStatus()
    object Refreshing : InviteStatus()
    object Empty : InviteStatus()

    /**
     * This is the only case that carries the guardians.
     */
    data class InvitationsSent(val guardians: List<Guardian>) : InviteStatus()

    object Hidden : InviteStatus()
    object Failed : InviteStatus()
}
