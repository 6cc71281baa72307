/*
 * The stages of the guardian invite flow.
 */
package app.guardians.troubleshoot.appfeatures

import app.guardians.presentation.model.Guardian

sealed class InviteState {
    object Dismissed : InviteState()
    object Pending : InviteState()
    /**
     * This is the only stage that carries data: the guardians invited.
     */
    data class InvitationsSent(val guardians: List<Guardian>) : InviteState()
    object Idle : InviteState()
}
