package app.contacts.invitations.pending

import kotlinx.coroutines.CoroutineScope

/**
 * Answers every held invitation as its state says (the view model's onAcceptAllClick), in the
 * launching scope; [shareForever] is the forever-share switch as it was when accept was tapped.
 */
internal class AcceptAllInvitationsCoroutine(
    private val viewModel: PendingInvitationsViewModel,
    private val shareForever: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onAcceptAllClick(scope, shareForever)
}
