package app.feedback.manager

import android.app.Activity
import app.guardians.mapping.GuardianUiModel
import core.result.Result
import usecase.error.UseCaseError

/**
 * Contract to launch in app review and store the signals
 */
interface InAppReviewService {

  /**
   * Identifies the conditions when to launch in app review based on user interaction and signals
   * stored.
   */
  fun setReviewItems(reviewItems: List<GuardianUiModel>)

  /**
   * Fetches the feedback item based on the [reviewItems]
   */
  fun getReviewItems(
    reviewItems: List<GuardianUiModel>
  ): Result<Any, Boolean>

  /**
   * Fetches the feedback item and instantiates a review info instance
   */
  suspend fun fetchReviewItems(
    reviewItems: List<GuardianUiModel>
  ): Result<Any, Boolean>

  /**
   * Submits the feedback
   */
  suspend fun triggerSupportEmail(
    feedbackId: Result<Unit, String>,
    positiveReview: Result<Unit, String>,
    feedback: Result<Unit, String>,
    onComplete: () -> Unit
  )

  /**
   * Launches the in-app review flow
   */
  suspend fun launchReviewFlow(activity: Activity): Result<UseCaseError.UnknownError, Unit>

  /**
   * Clears the states
   */
  fun release()
}
