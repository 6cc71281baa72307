/*
 * View model for the community guidelines screen. When it is constructed, it fills its view state
 * with one guidelines item: a banner icon and four terms, each made from an icon, a title and a
 * description resource. It then logs a guidelines-viewed analytics event. refreshGuardians fetches
 * guardians and, only on success, asks the guardian repository to refresh the location sharing
 * state; a failure is logged, not thrown. acceptVolunteer starts one IO coroutine for a supplied
 * id.
 */
package app.guardians.volunteers.ui

import app.analytics.volunteer.VolunteerAction
import app.analytics.volunteer.VolunteerAnalytics
import app.coroutines.CoroutineContexts
import app.guardian.GuardianRepository
import app.guardians.domain.FetchGuardians
import app.guardians.mapping.logLocation
import app.maybe.toMaybe as success
import core.result.toResult
import app.volunteer.community.GenericGuidelinesItem
import app.volunteer.community.GuidelinesTerms
import app.volunteers.domain.RemoveVolunteer
import auth.session.api.SessionEventSource
import com.obromex.guardians.volunteers.R
import core.result.Result
import arrow.core.Option
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewStatesHolder
import b.b.a.a.viewmodel.stateFlowFor
import presentation.core.viewmodel.BaseViewModel

class VolunteerCommunityGuidelinesViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    val states: ViewStatesHolder,
    val acceptVolunteerRequest: RemoveVolunteer,
    private val fetchGuardians: FetchGuardians,
    private val volunteerManager: GuardianRepository,
    val volunteerAnalytics: VolunteerAnalytics
) : BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {

    /**
     * Exposes the injected holder as the base class's state holder, so state written through
     * states here is the same state read through stateHolder.
     */
    override val stateHolder get() = states

    init {
        // Starts from whatever state the holder already has, so only guidelinesItems is replaced
        // and isLoading keeps its value.
        val curState = states.stateFlowFor<VolunteerCommunityGuidelinesViewStates>().value
        curState.copy(
            guidelinesItems = listOf(
                GenericGuidelinesItem(
                    bannerIcon = R.drawable.img_community_top_bar.success(),
                    terms = listOf(
                        GuidelinesTerms(
                            R.drawable.ic_guidelines_terms_1,
                            R.string.guideline_authentic_information,
                            R.string.guideline_authentic_information_desc
                        ), GuidelinesTerms(
                            R.drawable.ic_guidelines_terms_2,
                            R.string.guideline_help,
                            R.string.guideline_help_desc
                        ), GuidelinesTerms(
                            R.drawable.ic_guidelines_terms_3,
                            R.string.guideline_take_responsibility,
                            R.string.guideline_take_responsibility_desc
                        ), GuidelinesTerms(
                            R.drawable.ic_guidelines_terms_4,
                            R.string.guideline_create_awareness,
                            R.string.guideline_create_awareness_desc
                        )
                    ).success()
                )
            )
        ).also {
            // The items are written to state before the analytics event is logged.
            states.stateFlowFor<VolunteerCommunityGuidelinesViewStates>().value = it
            volunteerAnalytics.logVolunteerActivity(VolunteerAction.CommunityGuidelinesViewed)
        }
    }

    suspend fun refreshGuardians() {
        when (val result = fetchGuardians.execute(Unit).toResult()) {
            is Result.Success -> {
                logLocation("VolunteerCommunityGuidelinesViewModel", "Guardians fetched")
                // Runs only after a successful fetch; on failure the location sharing state is not
                // refreshed.
                volunteerManager.refreshLocationSharingState()
            }
            is Result.Failure -> {
                logLocation(
                    "VolunteerCommunityGuidelinesViewModel",
                    "Error fetching guardians ${result.error}"
                )
            }
        }
    }

    /**
     * Agree: accepts the volunteer request of [guardianId] (the request that led here) through
     * [AcceptVolunteerCoroutine]; without one there is nothing to accept.
     */
    fun acceptVolunteer(guardianId: Option<String>) {
        // With an empty Option, map does nothing and no coroutine starts. The coroutine receives
        // the launch scope as its argument.
        guardianId.map { id -> launchIo { AcceptVolunteerCoroutine(id, this@VolunteerCommunityGuidelinesViewModel)(this) } }
    }
}
