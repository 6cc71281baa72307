/*
 * Koin definition function that builds the preferences store; the passed parameters are never
 * read.
 */
package app.review.di

import app.feedback.prefs.SharedPrefsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared prefs store instance
 */
object ReviewRepositoryFactory : (
  @ParameterName("scope") Scope,
  @ParameterName("params") ParametersHolder
) -> SharedPrefsStore {
  override fun invoke(scope: Scope, params: ParametersHolder): SharedPrefsStore {
    // The preferences come from the scope by type, so Koin throws if no matching binding is
    // registered.
    return SharedPrefsStore(
      preferences = scope.get()
    )
  }
}
