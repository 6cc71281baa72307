/*
 * Koin definition function that builds the Play Core review manager; the passed parameters are
 * never read.
 */
package app.review.di

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Instance of review manager
 */
object ReviewManagerDefinition : (
  @ParameterName("scope") Scope,
  @ParameterName("params") ParametersHolder
) -> ReviewManager {
  override fun invoke(scope: Scope, params: ParametersHolder): ReviewManager {
    // The manager is created from the application context taken from the Koin scope, so no
    // activity is needed to build it.
    return ReviewManagerFactory.create(scope.androidApplication())
  }
}
