/*
 * Callbacks the guardian rows fire with the guardian whose remove, resend or accept control was
 * tapped.
 */
package app.guardians.list.manage

import app.guardians.mapping.GuardianUiModel

interface GuardianActionListener {
    fun onRemoveClick(guardian: GuardianUiModel)
    fun onResendClick(guardian: GuardianUiModel)
    fun onAcceptClick(guardian: GuardianUiModel)
}
