/*
 * Launches the in-app review flow from the fragment's activity and logs whether it started. With
 * no activity attached, nothing runs or is logged. A failure is only logged, never passed to
 * handleError.
 */
package app.home.viewmodel

import androidx.fragment.app.Fragment
import core.result.Result
import app.guardians.mapping.logLocation

internal suspend fun HomeViewModel.startInAppReview(fragment: Fragment) {
    fragment.activity?.let { activity ->
        feedbackManager.launchReviewFlow(activity)
            .let {
                when (it) {
                    is Result.Success -> {
                        logLocation("HomeViewModel", "In app review triggered successfully")
                    }
                    is Result.Failure -> {
                        logLocation("HomeViewModel", "Unable to start in app review error: ${it.value}")
                    }
                }
            }
    }
}
