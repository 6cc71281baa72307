/*
 * Builds the four troubleshooting items for the app features screen from the user's guardian list
 * and publishes them through the view model's states holder. load marks the state as loading while
 * keeping the old items, fetches guardians with a fallback, then derives an invite state and a
 * forever sharing state from the guardians' invitation and sub relation flags. Each derived state
 * picks a success or error status, an optional action and a bold failure line added to a styled
 * description. The last two items are fixed text and icons, and the final state copy clears the
 * loading flag.
 */
package app.guardians.troubleshoot.appfeatures

import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import app.guardians.presentation.model.Guardian
import com.obromex.guardians.troubleshoot.R
import arrow.core.toOption as catch
import arrow.core.None
import app.profile.create.getState
import app.profile.create.set as setState
import core.result.Result
import core.result.toResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Keeps no state of its own: fetching, string and colour lookup and the states holder are all
 * reached through the given view model.
 */
internal class AppFeaturesItemsLoader(
    private val viewModel: AppFeaturesViewModel
) {

    /**
     * Suspends until the guardians are loaded, with the caller's scope hosting the fetch. Writes
     * state twice, at the start and at the end. If both use cases return a Failure result, the
     * guardian list is empty rather than an error being raised.
     */
    suspend fun load(coroutineScope: CoroutineScope) {
        viewModel.apply {
            val prevState = statesHolder.getState<AppFeaturesViewStates>()
            // Keeps the previous items in the loading state, so the list isn't emptied while
            // loading.
            statesHolder.setState(AppFeaturesViewStates(isLoading = true, items = prevState.items))

            val isGuardiansFetch = coroutineScope.async {
                return@async when (val fetchResult = fetchGuardians.execute(Unit).toResult()) {
                    is Result.Success -> fetchResult.value
                    // Fetching failed: fall back to getGuardians, or to an empty list
                    is Result.Failure -> {
                        when (val getResult = getGuardians.execute(Unit).toResult()) {
                            is Result.Success -> getResult.value
                            is Result.Failure -> emptyList<Guardian>()
                        }
                    }
                }
            }

            // Awaited at once, so everything below runs only after fetching and any fallback
            // finish.
            val guardians = isGuardiansFetch.await()

            // Counts received invitations; it is shown only in the Pending text below.
            val guardianWontInvited = guardians.count { guardian -> guardian.isInvitationReceived() }

            val guardianInvitePendingCount = guardians.count { guardian -> guardian.isInvitationSent() }

            val totalGuardian =
                guardians.count {             guardian -> guardian.isGuardian() }

            val invitationTitle =
                stringProvider.getString(R.string.invite_guardians_troubleshoot_item_title)

            // The order of the branches sets precedence. One accepted guardian gives Dismissed
            // whatever other invitations exist, so one accepted guardian plus two received
            // invitations gives Dismissed, not Pending.
            val inviteStatus = when {
                guardians.any { guardian -> guardian.isGuardian() } -> InviteState.Dismissed
                guardians.any { guardian -> guardian.isInvitationReceived() } -> InviteState.Pending
                guardians.any { guardian -> guardian.isInvitationSent() } -> InviteState.InvitationsSent(
                    guardians = guardians
                )
                else -> InviteState.Idle
            }

            // Dismissed is the only success; Idle, Pending and InvitationsSent all show as Error.
            val invitationAppFeatureStatus = when (inviteStatus) {
                is InviteState.Dismissed -> GuardianStatus.Success
                else -> GuardianStatus.Error
            }

            // Pending and Dismissed get None, so they have no action. Idle offers invite and
            // InvitationsSent offers resend, both with the share icon.
            val inviteActionOption = when (inviteStatus) {
                is InviteState.Idle -> AppFeatureAction(
                    icon = R.drawable.ic_share,
                    textRes = R.string.invite
                ).catch()
                is InviteState.InvitationsSent -> AppFeatureAction(
                    icon = R.drawable.ic_share,
                    textRes = R.string.resend
                ).catch()
                else -> None
            }

            // Holds a string resource id that is resolved later inside the description. Dismissed
            // gets None, so only the base text shows.
            val descRes = when (inviteStatus) {
                InviteState.Idle -> R.string.troubleshoot_item_failed_none_invited_desc.catch()
                InviteState.Pending -> R.string.troubleshoot_item_failed_received_none_accepted_desc.catch()
                is InviteState.InvitationsSent -> R.string.troubleshoot_item_failed_sent_none_accepted_desc.catch()
                else -> None
            }

            // The base description comes first, and each later part starts with two newlines to
            // leave a blank line.
            val descText = buildSpannedString {
                append(stringProvider.getString(R.string.invite_guardians_troubleshoot_item_desc))

                descRes.onSome { intRes ->
                    append('\n')
                    append('\n')
                    bold { append(stringProvider.getString(intRes)) }
                }

                // Pending means no accepted guardian and at least one received invitation, so
                // guardianWontInvited is at least 1 here.
                if (inviteStatus is InviteState.Pending) {
                    append('\n')
                    append('\n')
                    bold {
                        color(resourcesProvider.resolve(R.color.colorError)) {
                            append(
                                stringProvider.getFormattedString(
                                    R.string.pending_invitation, guardianWontInvited
                                )
                            )
                        }
                    }
                }

                // This state means no guardian is accepted or received, so totalGuardian is 0 and
                // guardianInvitePendingCount is at least 1. For example, three sent invites show
                // the invited line with 3 and the accepted line with 0.
                if (inviteStatus is InviteState.InvitationsSent) {
                    append('\n')
                    append('\n')
                    bold {
                        color(resourcesProvider.resolve(R.color.colorOnBackground)) {
                            append(
                                stringProvider.getFormattedString(
                                    R.string.guardians_invited, guardianInvitePendingCount
                                )
                            )
                            append('\n')
                        }
                    }
                    // This newline and the one inside the styled span above leave a blank line
                    // between the two counts.
                    append('\n')
                    bold {
                        color(resourcesProvider.resolve(R.color.colorError)) {
                            append(
                                stringProvider.getFormattedString(
                                    R.string.guardians_accepted, totalGuardian
                                )
                            )
                        }
                    }
                }

            }

            val inviteItem = InviteGuardiansItem(
                title = invitationTitle,
                desc = descText,
                status = invitationAppFeatureStatus.catch(),
                action = inviteActionOption,
                statusIcon = getStatusIconRes(guardianStatus = invitationAppFeatureStatus).catch(),
                state = inviteStatus
            )


            val foreverSharingTitle =
                stringProvider.getString(R.string.forever_sharing_troubleshoot_item_title)

            // Only accepted guardians are kept; when this list isn't empty, their sub relation
            // flags alone decide the forever sharing state.
            val inviteGuardians =
                guardians.filter { guardian -> guardian.isGuardian() }

            val foreverSharingStatus = when {
                // With no accepted guardian this mirrors the invite states: received becomes
                // Empty, sent becomes InvitationsSent, and none becomes Hidden.
                inviteGuardians.isEmpty() ->
                    when {
                        guardians.any { guardian -> guardian.isInvitationReceived() } -> InviteStatus.Empty
                        guardians.any { guardian -> guardian.isInvitationSent() } -> InviteStatus.InvitationsSent(
                            guardians = guardians
                        )
                        else -> InviteStatus.Hidden
                    }
                else ->
                    when {
                        // Each check looks across guardians, not within one guardian. Guardian A
                        // with only a user sub relation and guardian B with only a guardian sub
                        // relation together give Unknown. If no accepted guardian has either flag,
                        // the state is Loading.
                        inviteGuardians.any { guardian -> guardian.hasUserSubRelation() } &&
                                inviteGuardians.any { guardian -> guardian.hasGuardianSubRelation() } -> InviteStatus.Unknown
                        inviteGuardians.any { guardian -> guardian.hasUserSubRelation() } &&
                                inviteGuardians.none { guardian -> guardian.hasGuardianSubRelation() } -> InviteStatus.Failed
                        inviteGuardians.any { guardian -> guardian.hasGuardianSubRelation() } &&
                                inviteGuardians.none { guardian -> guardian.hasUserSubRelation() } -> InviteStatus.Refreshing
                        else -> InviteStatus.Loading
                    }
            }

            // Unknown is the only success; every other forever sharing state, Hidden included, is
            // an Error.
            val foreverSharingAppFeatureStatus = when (foreverSharingStatus) {
                is InviteStatus.Unknown -> GuardianStatus.Success
                else -> GuardianStatus.Error
            }

            // Unlike descRes, these strings are resolved here, so the Option holds text. The first
            // three reuse the invite item's failure strings, and Unknown falls to None.
            val foreverDescRes = when (foreverSharingStatus) {
                InviteStatus.Hidden -> stringProvider.getString(R.string.troubleshoot_item_failed_none_invited_desc).catch()
                InviteStatus.Empty -> stringProvider.getString(R.string.troubleshoot_item_failed_received_none_accepted_desc).catch()
                is InviteStatus.InvitationsSent -> stringProvider.getString(R.string.troubleshoot_item_failed_sent_none_accepted_desc).catch()
                InviteStatus.Loading -> stringProvider.getString(R.string.forever_sharing_troubleshoot_item_failed_desc).catch()
                InviteStatus.Failed -> stringProvider.getString(R.string.forever_sharing_troubleshoot_item_failed_user_sharing_desc).catch()
                InviteStatus.Refreshing -> stringProvider.getString(R.string.forever_sharing_troubleshoot_item_failed_guardian_sharing_desc).catch()
                else -> None
            }

            val foreverDescText = buildSpannedString {
                append(stringProvider.getString(R.string.forever_sharing_troubleshoot_item_desc))

                foreverDescRes.onSome { failureText ->
                    append('\n')
                    append('\n')
                    bold {
                        append(failureText)
                    }
                }
            }

            // Unknown and Empty get no action. Loading, Failed and Refreshing fall through to the
            // tutorial action.
            val foreverActionOption = when (foreverSharingStatus) {
                // Hidden and InvitationsSent use the same invite and resend actions as the invite
                // item.
                InviteStatus.Hidden -> AppFeatureAction(
                    icon = R.drawable.ic_share,
                    textRes = R.string.invite
                ).catch()
                InviteStatus.Unknown -> None
                InviteStatus.Empty -> None
                is InviteStatus.InvitationsSent -> AppFeatureAction(
                    icon = R.drawable.ic_share,
                    textRes = R.string.resend
                ).catch()
                else -> AppFeatureAction(
                    icon = R.drawable.ic_outline_send_24,
                    textRes = R.string.tutorial
                ).catch()
            }

            val foreverSharingItem = ForeverSharingItem(
                title = foreverSharingTitle,
                desc = foreverDescText,
                status = foreverSharingAppFeatureStatus.catch(),
                action = foreverActionOption,
                statusIcon = getStatusIconRes(guardianStatus = foreverSharingAppFeatureStatus).catch(),
                state = foreverSharingStatus
            )


            // Watch over me and emergency SOS are the same on every load: fixed text and icon,
            // with no status, action or guardian input.
            val watchOverMeItem = WatchOverMeItem(
                title = stringProvider.getString(R.string.watch_over_me_troubleshoot_title),
                desc = stringProvider.getString(R.string.watch_over_me_troubleshoot_desc),
                statusIcon = R.drawable.ic_watch_over_me.catch()
            )

            val emergencySOSItem = EmergencySOSItem(
                title = stringProvider.getString(R.string.emergency_sos_troubleshoot_title),
                desc = stringProvider.getString(R.string.emergency_sos_troubleshoot_desc),
                statusIcon = R.drawable.ic_emergency_sos.catch()
            )

            // This order is the order of the published items. The list is wrapped by catch,
            // Arrow's toOption under another name, and since listOf never returns null the result
            // is Some.
            val items = listOf(
                inviteItem,
                foreverSharingItem,
                watchOverMeItem,
                emergencySOSItem
            ).catch()
            // Reads the current state again instead of prevState, so only isLoading and items are
            // replaced and other fields set while loading are kept.
            statesHolder.setState(statesHolder.getState<AppFeaturesViewStates>().copy(isLoading = false, items = items))
        }
    }

}
