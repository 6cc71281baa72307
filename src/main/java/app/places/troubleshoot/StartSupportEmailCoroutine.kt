package app.places.troubleshoot

/**
 * Feedback is submitted in a launched coroutine, so the caller does not wait for it.
 */
internal fun startSupportEmail(viewModel: TroubleshootViewModel, action: z.b.a<Unit, String>) {
    viewModel.launchIo {
        viewModel.feedbackManager.submitFeedback(action)
    }
}
