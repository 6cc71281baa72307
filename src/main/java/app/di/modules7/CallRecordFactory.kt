/*
 * Builds an AppConfigFetcher from BuildInfo, LocaleStore and UserRepository resolved out of the
 * Koin scope, passed positionally in that order. If any of them has no definition, Koin's get
 * throws and nothing is built.
 */
package app.di.modules7

import app.locale.LocaleStore
import app.build.BuildInfo
import auth.domain.AppConfigFetcher
import app.user.upload.UserRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
object CallRecordFactory : (Scope, ParametersHolder) -> AppConfigFetcher {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): AppConfigFetcher {
    val buildinfo = `$receiver`.get<BuildInfo>()
    val localestore = `$receiver`.get<LocaleStore>()
    val userrepository = `$receiver`.get<UserRepository>()
    return AppConfigFetcher(buildinfo, localestore, userrepository)
  }
}
