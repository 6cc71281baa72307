/*
 * View model for the features screen. Its view state lives in the injected ViewStatesHolder and is
 * exposed through the base class's stateHolder. It maps a guardian status to an icon. It also
 * resends invitations to guardians already invited: it first records an analytics event that
 * includes the contacts permission state, then opens the contacts list for those guardians.
 */
package app.guardians.troubleshoot.appfeatures

import app.analytics.Screen
import app.coroutines.CoroutineContexts
import app.guardians.domain.FetchGuardians
import app.guardians.domain.GetGuardians
import app.mapping.firstName
import app.guardians.presentation.model.Guardian
import app.invitation.events.InvitationTracker
import app.invitations.InvitationsView
import app.locale.LocalizedStrings
import arrow.core.toOption
import auth.session.api.SessionEventSource
import com.obromex.guardians.troubleshoot.R
import app.error.handler.ErrorHandler
import b.b.a.a.resources.ResourceLookup
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel

class AppFeaturesViewModel(
    coroutineContextProvider: CoroutineContexts, errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource, val statesHolder: ViewStatesHolder,
    val stringProvider: LocalizedStrings, val getGuardians: GetGuardians,
    val fetchGuardians: FetchGuardians, val resourcesProvider: ResourceLookup,
    private val referralManager: InvitationsView, private val invitationsAnalytics: InvitationTracker
) :
    BaseViewModel(
        coroutineContextProvider,
        errorHandler,
        sessionEventObserver
    ) {


    /**
     * Satisfies the base class's state holder by returning the injected holder.
     */
    override val stateHolder get() = statesHolder

    /**
     * This when is used as an expression, so it must cover every GuardianStatus. Adding a subclass
     * stops compilation until the new status is mapped to an icon.
     */
    fun getStatusIconRes(guardianStatus: GuardianStatus) = when (guardianStatus) {
        GuardianStatus.Success -> R.drawable.ic_troubleshoot_success_24dp
        GuardianStatus.Error -> R.drawable.ic_troubleshoot_error_24dp
    }

    fun shareGuardians(guardians: List<Guardian>) {
        // Tracked before the list is shown. It records whether contacts can be read at that
        // moment, with this screen as the source.
        invitationsAnalytics.invitationResent(
            referralManager.canReadContacts(),
            Screen.AppFeatures
        )
        // These extractors give each guardian's phone number and first name. A missing phone
        // number or name becomes None instead of failing.
        referralManager.showContactsList(
            guardians,
            { it.phoneNumber?.number.toOption() },
            { it.name?.firstName().toOption() }
        )
    }
}
