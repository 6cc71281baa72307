/*
 * Handles a click on a feature list item by reading the item's invite state. Depending on that
 * state, it navigates to the contact invitation screen, reshares the guardians already invited, or
 * sends a link-opening event, all through the fragment's view model. Items other than
 * InviteGuardiansItem and ForeverSharingItem are ignored.
 */
package app.guardians.troubleshoot.appfeatures

import com.obromex.guardians.troubleshoot.R

internal class ActionClickHandler(private val fragment: AppFeaturesFragment) :
    Function1<AppFeatureItem, Unit> {

    override fun invoke(item: AppFeatureItem) {
        val viewModel = fragment.viewModel
        when (item) {
            is InviteGuardiansItem -> {
                val itemState = item.state
                when (itemState) {
                    // Only Idle and InvitationsSent act; any other invite state is ignored.
                    InviteState.Idle -> viewModel.navigate(R.id.action_invite_contacts)
                    is InviteState.InvitationsSent -> viewModel.shareGuardians(itemState.guardians)
                    else -> Unit
                }
            }

            is ForeverSharingItem -> {
                val itemState = item.state

                when (itemState) {
                    // Loading, Failed and Refreshing all open the same fixed link instead of
                    // acting on guardians.
                    InviteStatus.Loading,
                    InviteStatus.Failed,
                    InviteStatus.Refreshing ->
                        viewModel.notifyViewEvent(
                            AppFeatureNavigation.OpenLink("https://youtu.be/ec_vbZiPsHk?t=31")
                        )
                    is InviteStatus.InvitationsSent -> viewModel.shareGuardians(itemState.guardians)
                    // Hidden acts like Idle on the invite item and opens contact invitation.
                    InviteStatus.Hidden -> viewModel.navigate(R.id.action_invite_contacts)
                    // Empty and Unknown are listed explicitly, so this when covers every
                    // InviteStatus case.
                    InviteStatus.Empty -> Unit
                    InviteStatus.Unknown -> Unit
                }
            }

            else -> Unit
        }
    }
}
