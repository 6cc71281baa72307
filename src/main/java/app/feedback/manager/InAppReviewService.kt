package app.feedback.manager

import android.app.Activity
import app.guardians.mapping.GuardianUiModel
import arrow.core.Either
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
  ): Either<Any, Boolean>

  /**
   * Fetches the feedback item and instantiates a review info instance
   */
  suspend fun fetchReviewItems(
    reviewItems: List<GuardianUiModel>
  ): Either<Any, Boolean>

  /**
   * Submits the feedback
   */
  suspend fun submitFeedback(
    feedbackId: Either<Unit, String>,
    positiveReview: Either<Unit, String>,
    feedback: Either<Unit, String>,
    onComplete: () -> Unit
  )

  /**
   * Launches the in-app review flow
   */
  suspend fun launchReviewFlow(activity: Activity): Either<UseCaseError, Unit>

  /**
   * Clears the states
   */
  fun release()
}
