package app.review.di

import app.feedback.prefs.SharedPrefsStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Shared prefs store instance
 */
object ReviewRepositoryFactory : (
  @ParameterName("scope") Scope,
  @ParameterName("params") DefinitionParameters
) -> SharedPrefsStore {
  override fun invoke(scope: Scope, params: DefinitionParameters): SharedPrefsStore {
    // The preferences factory comes from the same scope; a missing definition makes resolution
    // fail.
    return SharedPrefsStore(
      preferencesFactory = scope.get()
    )
  }
}
