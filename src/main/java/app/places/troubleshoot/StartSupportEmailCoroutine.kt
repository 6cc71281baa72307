/*
 * Runs, through the view model's launchIo, the feedback manager's support email with the converted
 * action and two empty results.
 */
package app.places.troubleshoot

import arrow.core.Either
import core.result.emptyResult
import core.result.toResult

internal fun startSupportEmail(viewModel: TroubleshootViewModel, action: Either<Unit, String>) {
    viewModel.launchIo {
        viewModel.feedbackManager.triggerSupportEmail(action.toResult(), emptyResult(), emptyResult()) {}
    }
}
