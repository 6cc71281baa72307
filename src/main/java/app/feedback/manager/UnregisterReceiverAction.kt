/*
 * Callable action that unregisters the manager's feedback receiver from the manager's own context.
 */
package app.feedback.manager

/**
 * Wrapper for removing receiver
 */
class UnregisterReceiverAction(val feedbackManagerImpl: FeedbackManagerImpl) :
  () -> Unit {
  override fun invoke() {
    feedbackManagerImpl.context.unregisterReceiver(feedbackManagerImpl.feedbackReceiver)
  }
}
