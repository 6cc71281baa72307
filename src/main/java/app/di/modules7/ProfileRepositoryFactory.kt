/*
 * Builds a DeleteUserAccountImpl from the UserOperation and SessionRepositoryContract in the Koin
 * scope, passed positionally in that order; a missing definition for either makes get throw before
 * construction.
 */
package app.di.modules7

import auth.domain.DeleteUserAccountImpl
import app.user.upload.UserOperation
import app.session.SessionRepositoryContract
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
object ProfileRepositoryFactory : (Scope, ParametersHolder) -> DeleteUserAccountImpl {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): DeleteUserAccountImpl {
    val userdata = `$receiver`.get<UserOperation>()
    val sessionrepositorycontract = `$receiver`.get<SessionRepositoryContract>()
    return DeleteUserAccountImpl(userdata, sessionrepositorycontract)
  }
}
