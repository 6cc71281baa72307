/*
 * Holds the volunteer community screen state and builds its list of cards. On creation it marks
 * the state as loading and starts ObserveGuardians, which triggers renderState whenever the
 * pending-request flag changes. renderState rebuilds four fixed items and clears the loading flag.
 * These are what a volunteer is, how it works, the guidelines and the opt-out settings. The switch
 * in the opt-out card shows enrollment and is disabled while a request is pending.
 */
package app.guardians.volunteers.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.analytics.AnalyticsTarget
import app.maybe.toMaybe as asResult
import app.coroutines.CoroutineContexts
import app.guardians.domain.GetGuardiansFlow
import app.locale.LocalizedStrings
import app.volunteer.community.CommunityGuidelines as CommunityGuidelinesItem
import app.volunteer.community.CommunityItem
import app.volunteer.community.GenericVolunteerItem
import app.volunteer.community.HowItWorksItem
import app.volunteer.community.HowItWorksStep
import app.volunteer.community.GuidelinesTerms
import app.volunteer.community.OptOutVolunteerItem
import app.volunteer.community.VolunteerCommunityViewState
import app.volunteer.community.VolunteerSwitchState
import app.volunteers.domain.HasCompletedProfile
import app.volunteers.domain.SetNotificationsEnabled
import auth.session.api.SessionEventSource
import com.obromex.guardians.volunteers.R
import kotlinx.coroutines.Job
import app.error.handler.ErrorHandler
import b.b.a.a.resources.ResourceLookup
import b.b.a.a.viewmodel.ViewStatesHolder
import b.b.a.a.viewmodel.update
import presentation.core.viewmodel.BaseViewModel

class VolunteerCommunityViewModel(
  coroutineContextProvider: CoroutineContexts,
  errorHandler: ErrorHandler,
  sessionEventObserver: SessionEventSource,
  val statesHolder: ViewStatesHolder,
  val stringProvider: LocalizedStrings,
  val resourcesProvider: ResourceLookup,
  val getGuardiansFlow: GetGuardiansFlow,
  val getVolunteerEnrollment: HasCompletedProfile,
  val toggleVolunteerEnrollment: SetNotificationsEnabled,
  val analytics: AnalyticsTarget
) : BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {

  /**
   * Handle of the launch that starts guardian observation in init.
   */
  private var job: Job? = null

  /**
   * Exposes the injected holder as the base class's state holder, so stateHolder and statesHolder
   * refer to the same object.
   */
  override val stateHolder: ViewStatesHolder
    get() = statesHolder

  init {
    // Loading is set before observation starts and stays true until the first renderState call
    // clears it.
    val state = statesHolder[VolunteerCommunityViewState::class].value.copy(isLoading = true)
    statesHolder[VolunteerCommunityViewState::class].update(state)
    job?.cancel()
    // observe only attaches the flow with launchIn on viewModelScope and then returns. This job
    // therefore ends quickly, while collection goes on under viewModelScope.
    job = launchIo {
      ObserveGuardians(this@VolunteerCommunityViewModel).observe()
    }
  }

  /**
   * Rebuilds all items on each call and replaces communityItems wholesale. isEnrolled sets the
   * switch position, and hasPendingRequest sets both the settings text and whether the switch can
   * be toggled.
   */
  fun renderState(isEnrolled: Boolean, hasPendingRequest: Boolean) {
    val items = listOf<CommunityItem>(
      GenericVolunteerItem(
        title = stringProvider.getString(R.string.define_volunteer_title),
        desc = stringProvider.getString(R.string.define_volunteer_desc),
        bannerIcon = R.drawable.img_who_is_volunteer_banner.asResult()
      ),
      HowItWorksItem(
        title = stringProvider.getString(R.string.how_it_works_title),
        desc = "",
        bannerIcon = R.drawable.img_how_it_works_banner.asResult(),
        steps = listOf(
          HowItWorksStep(R.drawable.img_how_it_works_step_1, R.string.how_it_works_desc_step_1),
          HowItWorksStep(R.drawable.img_how_it_works_step_2, R.string.how_it_works_desc_step_2),
          HowItWorksStep(R.drawable.img_how_it_works_step_3, R.string.how_it_works_desc_step_3),
          HowItWorksStep(R.drawable.img_how_it_works_step_4, R.string.how_it_works_desc_step_4)
        )
      ),

      CommunityGuidelinesItem(
        title = stringProvider.getString(R.string.community_guidelines),
        desc = "",
        bannerIcon = R.drawable.img_community_guidelines_banner.asResult(),
        terms = listOf(
          GuidelinesTerms(R.drawable.ic_guidelines_terms_1, R.string.guideline_authentic_information, R.string.guideline_authentic_information_desc),
          GuidelinesTerms(R.drawable.ic_guidelines_terms_2, R.string.guideline_help, R.string.guideline_help_desc),
          GuidelinesTerms(R.drawable.ic_guidelines_terms_3, R.string.guideline_take_responsibility, R.string.guideline_take_responsibility_desc),
          GuidelinesTerms(R.drawable.ic_guidelines_terms_4, R.string.guideline_create_awareness, R.string.guideline_create_awareness_desc)
        )
      ),
      OptOutVolunteerItem(
        stringProvider.getString(R.string.volunteer_settings),
        SpannedString(SpannableStringBuilder().apply {
          if (hasPendingRequest) {
            // start records the empty builder's length, 0, so the italic span below covers the
            // same text as the color span.
            val start = length
            // Arguments are evaluated left to right, so the second argument reads length before
            // append runs. append returns the builder, so the span ends at the new length; a
            // 30-character message gets bounds 0 and 30.
            setSpan(ForegroundColorSpan(resourcesProvider.resolve(R.color.carnation)), length, append(stringProvider.getString(R.string.you_have_pending_volunteer_request)).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.ITALIC), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
          } else {
            // Without a pending request the text is plain, with no spans.
            append(stringProvider.getString(R.string.opt_out_desc))
          }
        }),
        VolunteerSwitchState(
          isSwitchVisible = true,
          switchState = isEnrolled,
          isSwitchEnabled = !hasPendingRequest
        ).asResult()
      )
    )

    // Copying the current state keeps every field except isLoading and communityItems, including
    // isVolunteerRequestPending.
    val state = stateHolder[VolunteerCommunityViewState::class].value.copy(
      isLoading = false,
      communityItems = items
    )
    stateHolder[VolunteerCommunityViewState::class].update(state)
  }
}
