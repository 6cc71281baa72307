/*
 * Wraps the VerifiedInfoRepository from the scope in a new GetVerifiedInfoImpl; it sees the same
 * repository as SaveVerifiedInfoImpl only if that type is registered as a single.
 */
package app.di.modules7

import app.auth.verify2.GetVerifiedInfoImpl
import app.verify.repository.VerifiedInfoRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
object ManagerFactory : (Scope, ParametersHolder) -> GetVerifiedInfoImpl {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): GetVerifiedInfoImpl {
    val verifiedinforepository = `$receiver`.get<VerifiedInfoRepository>()
    return GetVerifiedInfoImpl(verifiedinforepository)
  }
}
