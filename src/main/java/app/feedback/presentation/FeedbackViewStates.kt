package app.feedback.presentation

import app.common.emptyResult
import app.feedback.model.FeedbackItem
import b.b.a.a.viewmodel.ViewState

/**
 * view states for feedback feature
 */
data class FeedbackViewStates(
  val feedbackItem: z.b.a<Unit, FeedbackItem> = emptyResult(),
  val selectedSubject: z.b.a<Unit, String> = emptyResult(),
  val enteredFeedback: z.b.a<Unit, String> = emptyResult(),
  val showSendCTA: z.b.c<Boolean> = z.b.b_2,
  val showEditText: z.b.c<Boolean> = z.b.b_2,
  val showSuggestion: z.b.c<Boolean> = z.b.b_2,
  val positiveButtonText: z.b.c<String> = z.b.b_2,
  val negativeButtonText: z.b.c<String> = z.b.b_2
) : ViewState
