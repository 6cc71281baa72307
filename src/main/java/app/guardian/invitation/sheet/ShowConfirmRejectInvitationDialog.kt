/*
 * View event carrying a guardian and the message text for a confirm-reject dialog.
 */
package app.guardian.invitation.sheet

import app.guardians.mapping.GuardianUiModel
import app.presentation.core.event.ViewEvent

data class ShowConfirmRejectInvitationDialog(
    val guardian: GuardianUiModel,
    val message: CharSequence
) : ViewEvent
