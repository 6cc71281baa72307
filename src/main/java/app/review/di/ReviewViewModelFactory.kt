/*
 * Koin definition function that builds the feedback manager from the application context and
 * dependencies found in the scope; the passed parameters are never read.
 */
package app.review.di

import app.feedback.manager.FeedbackManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Instance of in app review service
 */
object ReviewViewModelFactory : (
  @ParameterName("scope") Scope,
  @ParameterName("params") ParametersHolder
) -> FeedbackManagerImpl {
  override fun invoke(scope: Scope, params: ParametersHolder): FeedbackManagerImpl {
    // Every argument except the context is looked up by its inferred type, so each one needs a
    // Koin binding or construction throws.
    return FeedbackManagerImpl(
      context = scope.androidApplication(),
      reviewManager = scope.get(),
      feedbackPrefs = scope.get(),
      getSession = scope.get(),
      buildInfo = scope.get()
    )
  }
}
