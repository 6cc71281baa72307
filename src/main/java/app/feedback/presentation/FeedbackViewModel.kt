/*
 * View model for the feedback screen. On creation it builds the localized subject list and sends
 * it as a ShowSubjects event. Other classes in this package call into it:
 * ConfirmPhoneNumberCoroutine uses getSession, deleteUserAccount and resetPhoneNumberState, and
 * the link span and email classes use buildInfo, feedbackAnalytics and feedbackManager. State
 * changes are made by copying the current value from statesHolder and emitting the copy back to
 * the same flow.
 */
package app.feedback.presentation

import app.feedback.FeedbackSender
import app.build.BuildInfo
import app.coroutines.CoroutineContexts
import app.feedback.manager.InAppReviewService
import app.feedback.model.FeedbackItem
import app.feedback.model.FeedbackType
import app.guardians.mapping.logLocation
import app.locale.LocalizedStrings
import auth.domain.AuthenticateUserUseCase
import auth.session.api.SessionEventSource
import auth.session.api.SessionReader
import com.bradanix.feedback.R
import arrow.core.toOption
import arrow.core.Either
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel

/**
 * Also used as the log tag by the other classes in this package.
 */
internal const val TAG = "FeedbackViewModel"

class FeedbackViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    private val statesHolder: ViewStatesHolder,
    val feedbackManager: InAppReviewService,
    private val stringProvider: LocalizedStrings,
    val getSession: SessionReader,
    private val deleteUserAccount: AuthenticateUserUseCase,
    val buildInfo: BuildInfo,
    val feedbackAnalytics: FeedbackSender
) : BaseViewModel(
    coroutineContextProvider,
    errorHandler,
    sessionEventObserver,
) {

    init {

        // Runs during construction, before any view is collecting events; the doc comment below
        // explains why the screen asks again.
        setSubjects()
    }

    /**
     * Builds the subject list and sends it as a single ShowSubjects event; the screen asks again
     * once it listens, since an event sent with no listener is dropped.
     */
    fun setSubjects() {
        // The list order is the order the subjects are shown in. NO_ITEM comes first and carries
        // the "choose one" prompt. Only LOCATION_SHARING, DELETE_ACCOUNT and WHO_IS_VOLUNTEER get
        // positive and negative button labels.
        val list = listOf(
            newSubject(
                FeedbackType.NO_ITEM,
                stringProvider.getString(R.string.choose_one).toString()
            ),
            newSubject(
                FeedbackType.LOCATION_SHARING,
                stringProvider.getString(R.string.location_sharing_issues).toString(),
                stringProvider.getString(R.string.helpful).toString(),
                stringProvider.getString(R.string.not_helpful).toString()
            ),
            newSubject(
                FeedbackType.NEW_FEATURE,
                stringProvider.getString(R.string.new_feature_request).toString()
            ),
            newSubject(
                FeedbackType.REPORT_BUG,
                stringProvider.getString(R.string.report_a_bug).toString()
            ),
            newSubject(
                FeedbackType.UNABLE_TO_ADD_GUARDIAN,
                stringProvider.getString(R.string.unable_to_add_guardian).toString()
            ),
            newSubject(
                FeedbackType.GENERAL,
                stringProvider.getString(R.string.general_feedback).toString()
            ), newSubject(
                FeedbackType.DELETE_ACCOUNT,
                stringProvider.getString(R.string.delete_my_account).toString(),
                stringProvider.getString(R.string.confirm).toString(),
                stringProvider.getString(R.string.cancel).toString()
            ),
            newSubject(
                FeedbackType.WHO_IS_VOLUNTEER,
                stringProvider.getString(R.string.what_is_volunteers).toString(),
                stringProvider.getString(R.string.helpful).toString(),
                stringProvider.getString(R.string.not_helpful).toString()
            ),
            newSubject(
                FeedbackType.OTHER,
                stringProvider.getString(R.string.other).toString()
            )
        )

        notifyViewEvent(
            FeedbackAction.ShowSubjects(
                list
            )
        )
    }

    /**
     * Gives BaseViewModel the holder passed to the constructor.
     */
    override val stateHolder: ViewStatesHolder get() = statesHolder

    /**
     * Wraps every field in Option, so an omitted label (null) becomes an empty Option instead of a
     * null field.
     */
    private fun newSubject(
        type: FeedbackType,
        title: String,
        positiveCta: String? = null,
        negativeCta: String? = null
    ): FeedbackItem {
        return FeedbackItem(
            type.toOption(),
            title.toOption(),
            positiveCta.toOption(),
            negativeCta.toOption()
        )
    }

    /**
     * Inside this function, deleteUserAccount.execute refers to the private use-case property with
     * the same name, not to this function. On success, the analytics event is sent before
     * navigating away.
     */
    suspend fun deleteUserAccount() {
        logLocation(TAG, "Delete account initiated")
        when (val result = deleteUserAccount.execute(Unit)) {
            is Either.Right -> {
                feedbackAnalytics.sendAccountDeleted()
                logLocation(TAG, "Delete account success")
                navigate(R.id.action_delete_account)
            }
            is Either.Left -> {
                logLocation(TAG, "Error while deleting account ${result.value}")
                // After handleError, only the loading flag is cleared; showErrorMessage is left as
                // it was.
                handleError(result.value)
                // Reads the current ConfirmPhoneNumberViewStates, copies it with the change, and
                // emits the copy back through tryEmit.
                this.statesHolder.stateFlowFor(ConfirmPhoneNumberViewStates::class).tryEmit(
                    this.statesHolder.stateFlowFor(ConfirmPhoneNumberViewStates::class).value.copy(
                        isLoading = false.toOption()
                    )
                )
            }
        }
    }

    fun resetPhoneNumberState() {
        // Used for both a mismatched number and a missing number: loading stops and the error
        // message is turned on in the same emitted state.
        this.statesHolder.stateFlowFor(ConfirmPhoneNumberViewStates::class).tryEmit(
            this.statesHolder.stateFlowFor(ConfirmPhoneNumberViewStates::class).value.copy(
                isLoading = false.toOption(),
                showErrorMessage = true.toOption()
            )
        )
    }
}
