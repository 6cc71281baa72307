package app.di.modules7

import auth.domain.DeleteUserAccountImpl
import app.user.upload.UserOperation
import app.session.SessionRepositoryContract
import org.koin.core.scope.Scope

/**
 * Account deletion is wired to both the user operation and the session repository contract.
 */
@Suppress("LocalVariableName")
object ProfileRepositoryFactory : (Scope, h0.b.c.j.a) -> DeleteUserAccountImpl {
  override fun invoke(`$receiver`: Scope, it: h0.b.c.j.a): DeleteUserAccountImpl {
    val userdata = `$receiver`.get<UserOperation>()
    val sessionrepositorycontract = `$receiver`.get<SessionRepositoryContract>()
    return DeleteUserAccountImpl(userdata, sessionrepositorycontract)
  }
}
