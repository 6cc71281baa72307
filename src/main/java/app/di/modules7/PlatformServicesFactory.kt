/*
 * Builds UserVerification from the Android context and four scope lookups, evaluated left to
 * right. contextOf is Koin's androidContext under an alias and throws if none was registered;
 * VerificationService is app.auth.verify.AuthService, not the remote AuthService from
 * ComponentResolver.
 */
package app.di.modules7

import app.analytics.auth.AuthAnalytics
import org.koin.android.ext.koin.androidContext as contextOf
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import app.auth.verify.UserVerification
import app.auth.verify.AuthService as VerificationService
import app.auth.verify2.SmsRetriever
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PlatformServicesFactory : (Scope, ParametersHolder) -> UserVerification {
  override fun invoke(scope: Scope, parameters: ParametersHolder): UserVerification {
    return UserVerification(scope.contextOf(), scope.get<AuthAnalytics>(), scope.get<VerificationService>(), scope.get<RemoteConfigSource>(), scope.get<SmsRetriever>())
  }
}
