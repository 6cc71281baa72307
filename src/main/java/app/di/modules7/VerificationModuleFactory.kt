/*
 * Builds an AuthenticateUserImpl from seven dependencies resolved in the Koin scope, among them
 * the UserVerification that PlatformServicesFactory constructs. The seven values are passed
 * positionally, so their order must match the constructor's parameters; a missing definition for
 * any of them makes get throw before construction.
 */
package app.di.modules7

import app.guardians.credentials.Credentials
import galratra.PhoneParser
import app.auth.data.AuthRepository
import auth.domain.AuthenticateUserImpl
import app.user.upload.UserLookupOperation
import app.auth.verify.UserVerification
import app.auth.verify2.SaveVerifiedInfo
import auth.session.api.SessionUpdater
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
internal object VerificationModuleFactory : (Scope, ParametersHolder) -> AuthenticateUserImpl {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): AuthenticateUserImpl {
    val authrepository = `$receiver`.get<AuthRepository>()
    val phonenumberparser = `$receiver`.get<PhoneParser>()
    // SaveVerifiedInfo is resolved by that type, while FeatureHandlerFactory produces the
    // SaveVerifiedInfoImpl class.
    val saveverifiedinfo = `$receiver`.get<SaveVerifiedInfo>()
    val sessionupdater = `$receiver`.get<SessionUpdater>()
    val userlookupoperation = `$receiver`.get<UserLookupOperation>()
    val userverification = `$receiver`.get<UserVerification>()
    val credentials = `$receiver`.get<Credentials>()
    return AuthenticateUserImpl(authrepository, phonenumberparser, saveverifiedinfo, sessionupdater, userlookupoperation, userverification, credentials)
  }
}
