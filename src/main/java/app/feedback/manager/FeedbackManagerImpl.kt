/*
 * Decides when to offer an in-app store review or a share prompt, runs the review flow, opens the
 * store listing and builds a support email. Every decision reads three flags in SharingPrefs:
 * setReviewItems sets hasGuardianSharedLocation, launchReviewFlow sets isInAppReviewShown and
 * clears the shared-location flag, and getReviewItems sets isShareIntentShown, so the order of
 * these calls changes later answers. triggerSupportEmail stores a dismissal callback and registers
 * feedbackReceiver, which runs that callback when the chooser's broadcast arrives. Results pass
 * through Success/Failure chains where each step runs only if the previous one succeeded.
 */
package app.feedback.manager

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import app.feedback.prefs.SharingPrefs
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.canStartActivity
import app.guardians.mapping.logLocation
import app.guardians.presentation.model.Guardian
import auth.session.api.SessionReader
import com.google.android.play.core.review.ReviewManager
import core.result.discardError as andExpect
import core.result.booleanToResult
import app.build.BuildInfo
import core.result.catchAll as attempt
import core.result.ensure
import core.intent.createSharableIntent
import core.intent.getMailIntent
import core.result.Result
import core.result.Result.Failure
import core.result.Result.Success
import core.result.catchAll
import arrow.core.Either
import arrow.core.identity
import core.tasks.await
import core.result.orNull as getOrNull
import core.result.toResult
import usecase.error.UseCaseError

class FeedbackManagerImpl(
    internal val context: Context,
    private val reviewManager: ReviewManager,
    private val feedbackPrefs: SharingPrefs,
    private val getSession: SessionReader,
    private val buildInfo: BuildInfo
) : InAppReviewService {

    /**
     * Starts as EmptyAction and is replaced on each successful email launch, so a later launch
     * overwrites an earlier callback that never fired.
     */
    @Suppress("EmptyFunctionBlock")
    private var onDismissed: () -> Unit = EmptyAction

    internal val feedbackReceiver = object : BroadcastReceiver() {
        // Unregisters before calling back so one broadcast runs the callback once; with a null
        // context the unregister is skipped but the callback still runs.
        override fun onReceive(context: Context?, intent: Intent?) {
            context?.unregisterReceiver(this)
            onDismissed()
        }
    }

    override suspend fun launchReviewFlow(activity: Activity): Result<UseCaseError.UnknownError, Unit> {
        // Continues only when isFeedbackEligible's Boolean passes ensure(::identity); every other
        // case returns a Failure that carries no cause.
        return when (isFeedbackEligible().ensure(::identity)) {
            is Success -> {
                // await suspends until the review-info task completes; an exception is caught by
                // catchAll and logged, and becomes a Failure.
                val reviewInfo = when (val requested = catchAll { reviewManager.requestReviewFlow().await() }) {
                    is Success -> Success(requested.value)
                    is Failure -> {
                        logLocation("FeedbackManager", "Unable to get review info")
                        Failure(UseCaseError.UnknownError(requested.error))
                    }
                }
                // The outcome of the launch itself is not inspected; once review info is available the dialog counts as launched.
                val launched = when (reviewInfo) {
                    is Success -> Success(
                        catchAll { reviewManager.launchReviewFlow(activity, reviewInfo.value).await() }.andExpect()
                    )
                    is Failure -> reviewInfo
                }
                when (launched) {
                    is Success -> {
                        // With isInAppReviewShown now true, isFeedbackEligible is false on later
                        // calls, so this path is not taken again while that flag stays set.
                        feedbackPrefs.isInAppReviewShown = true
                        feedbackPrefs.hasGuardianSharedLocation = false
                        logLocation("FeedbackManager", "Review dialog launched successfully")
                    }
                    is Failure -> logLocation("FeedbackManager", "Unable to launch review dialog")
                }
                // Success is returned even when review info or the launch failed, because those
                // failures are only logged above.
                Success(Unit)
            }
            is Failure -> {
                logLocation("FeedbackManager", "InApp review criteria didn't match")
                Failure(UseCaseError.UnknownError())
            }
        }
    }

    override fun release() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=com.obromex.guardians")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Without a matching handler startActivity would throw, so the store is opened only when
        // one resolves; NEW_TASK is needed because the context need not be an Activity.
        val canStartPlayStore = intent.resolveActivity(context.packageManager) != null
        if (canStartPlayStore) {
            context.startActivity(intent)
        }
    }

    override fun setReviewItems(guardians: List<GuardianUiModel>) {
        // The flag is only ever set to true here and never cleared by this method; an empty list
        // leaves it as it was.
        val hasGuardianSharedLocation =
            guardians.isNotEmpty() && guardians.any { it.hasSentRequest || it.isReverseTracking || it.isTracking }
        if (booleanToResult(hasGuardianSharedLocation).ensure(::identity) is Success) {
            feedbackPrefs.hasGuardianSharedLocation = true
        }
    }

    override fun getReviewItems(guardians: List<GuardianUiModel>): Result<Any, Boolean> {
        // Unlike fetchReviewItems, this requires the review to have been shown already and the
        // share intent not yet shown.
        val eligibility = catchAll {
            feedbackPrefs.isInAppReviewShown && feedbackPrefs.hasGuardianSharedLocation && !feedbackPrefs.isShareIntentShown
        }.andExpect().ensure(::identity)
        val newEntrantCount = when (eligibility) {
            is Success -> Success(guardians.count { it.isNewEntrant })
            is Failure -> eligibility
        }
        // Example: one new entrant and no guardian with a request, reverse tracking or VOLUNTEER
        // relation gives Success(true); zero new entrants gives Success(false).
        val showShareIntent = when (newEntrantCount) {
            is Success -> if (newEntrantCount.value >= 1) {
                val isGuardianSharingLocation =
                    guardians.isNotEmpty() && guardians.any { it.hasAcceptedRequest || it.hasReceivedRequest || it.isReverseTracking || it.hasSentRequest || it.relation == Guardian.Relation.VOLUNTEER }
                Success(!isGuardianSharingLocation)
            } else
                Success(false)
            is Failure -> newEntrantCount
        }
        // Offering the share intent marks it as shown
        return when (val checked = showShareIntent.ensure(::identity)) {
            is Success -> {
                // Set only on the passing branch, so the next call fails the eligibility check
                // above and returns a Failure.
                feedbackPrefs.isShareIntentShown = true
                Success(checked.value)
            }
            is Failure -> checked
        }
    }

    /**
     * Same shape as getReviewItems but gated on the review not having been shown, ignores the
     * VOLUNTEER relation and writes no prefs.
     */
    override suspend fun fetchReviewItems(arguments: List<GuardianUiModel>): Result<Any, Boolean> {
        val newEntrantCount = when (val eligibility = isFeedbackEligible().ensure(::identity)) {
            is Success -> Success(arguments.count { it.isNewEntrant })
            is Failure -> eligibility
        }
        val showReview = when (newEntrantCount) {
            is Success -> if (newEntrantCount.value >= 1) {
                val isGuardianSharingLocation =
                    arguments.isNotEmpty() && arguments.any { it.hasAcceptedRequest || it.hasReceivedRequest || it.isReverseTracking || it.hasSentRequest }
                Success(!isGuardianSharingLocation)
            } else
                Success(false)
            is Failure -> newEntrantCount
        }
        return showReview.ensure(::identity)
    }

    /**
     * Reads of the prefs run inside catchAll and the result goes through andExpect, so the value
     * is true only when no review has been shown and a guardian has shared location.
     */
    private fun isFeedbackEligible(): Result<Unit, Boolean> {
        return catchAll {
            !feedbackPrefs.isInAppReviewShown && feedbackPrefs.hasGuardianSharedLocation
        }.andExpect()
    }

    override suspend fun triggerSupportEmail(
        subject: Result<Unit, String>,
        phoneNumber: Result<Unit, String>,
        body: Result<Unit, String>,
        onDismissed: () -> Unit,
    ) {
        // Removes any registration left from an earlier call whose chooser never sent its
        // broadcast; a failure here is only logged and does not stop the email.
        val unregistered = attempt(UnregisterReceiverAction(this))
        if (unregistered is Failure) {
            logLocation("FeedbackManager", "Unable to unregister receiver")
        }
        // When the body cannot be built nothing is launched, and neither the callback nor the
        // receiver is set.
        val emailBody = getSupportEmailBody(phoneNumber, body)
        if (emailBody is Success) {
            val mailId = subject.getOrNull()
            // The fixed request code and action yield the same PendingIntent on each call, with
            // FLAG_UPDATE_CURRENT refreshing its contents.
            val receiver = PendingIntent.getBroadcast(
                context,
                0,
                Intent("com.obromex.guardians.feedback.FEEDBACK_ACTION"),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val mailIntent = getMailIntent("support@app.example", mailId, emailBody.value)
            val sharableIntent = when (mailIntent) {
                is Success -> createSharableIntent(mailIntent.value, null, receiver)
                is Failure -> mailIntent
            }
            // A chooser with no handler becomes Failure(Unit) and is logged instead of being
            // passed to startActivity.
            val sendIntent = when (sharableIntent) {
                is Success -> if (sharableIntent.value.canStartActivity(context)) Success(sharableIntent.value) else Failure(Unit)
                is Failure -> sharableIntent
            }
            when (sendIntent) {
                is Success -> {
                    // The callback is stored before the receiver is registered so any broadcast
                    // that arrives finds the current callback.
                    this.onDismissed = onDismissed
                    context.registerReceiver(
                        feedbackReceiver,
                        IntentFilter("com.obromex.guardians.feedback.FEEDBACK_ACTION")
                    )
                    context.startActivity(sendIntent.value)
                }
                is Failure -> logLocation("FeedbackManager", "Failed to create send intent ${sendIntent.error}")
            }
        }
    }

    /***
     * Obtains support email body
     */
    private suspend fun getSupportEmailBody(
        phoneNumber: Result<Unit, String>,
        body: Result<Unit, String>
    ): Result<UseCaseError.UnknownError, String> {
        val emailBody = catchAll {
            // The phone number shown in the email prefers the phoneNumber argument, then the
            // session's number, then an empty string.
            val sessionPhoneNumber = when (val session = getSession(Unit)) {
                is Either.Right -> session.value.phoneNumber.toResult()
                is Either.Left -> Failure(session.value)
            }
            val fallbackPhoneNumber = when (sessionPhoneNumber) {
                is Success -> sessionPhoneNumber.value
                is Failure -> ""
            }
            val bodyText = when (body) {
                is Success -> body.value
                is Failure -> ""
            }
            """${bodyText}${"\n\n\n\n**** Please write above this line ****\n"}${"Manufacturer: "}${buildInfo.manufacturer()}
${"Device Model: "}${buildInfo.deviceModel()}
${"OS Version: "}${buildInfo.osVersion()}
${"App Version: "}${buildInfo.appVersion()} (${buildInfo.appVersionCode()})
${"Mobile Number: "}${
                when (phoneNumber) {
                    is Success -> phoneNumber.value
                    is Failure -> fallbackPhoneNumber
                }
            }"""
        }
        // Any exception thrown while building the body is logged and wrapped in UnknownError.
        return when (emailBody) {
            is Success -> Success(emailBody.value)
            is Failure -> {
                logLocation("FeedbackManager", "Error on generating email body :${emailBody.error.message}")
                UseCaseError.UnknownError(emailBody.error).let { Failure(it) }
            }
        }
    }
}
