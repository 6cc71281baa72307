package app.feedback.presentation

import app.maybe.unitMaybe as emptyResult
import app.feedback.model.FeedbackItem
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState

/**
 * view states for feedback feature
 */
data class FeedbackViewStates(
  val feedbackItem: Either<Unit, FeedbackItem> = emptyResult(),
  val selectedSubject: Either<Unit, String> = emptyResult(),
  val enteredFeedback: Either<Unit, String> = emptyResult(),
  val showSendCTA: Option<Boolean> = None,
  val showEditText: Option<Boolean> = None,
  val showSuggestion: Option<Boolean> = None,
  val positiveButtonText: Option<String> = None,
  val negativeButtonText: Option<String> = None
) : ViewState
