/*
 * Wraps the VerifiedInfoRepository from the scope in a new SaveVerifiedInfoImpl; ManagerFactory
 * and SessionFactory wrap the same repository type in their own classes.
 */
package app.di.modules7

import app.auth.verify2.SaveVerifiedInfoImpl
import app.verify.repository.VerifiedInfoRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
object FeatureHandlerFactory : (Scope, ParametersHolder) -> SaveVerifiedInfoImpl {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): SaveVerifiedInfoImpl {
    val verifiedinforepository = `$receiver`.get<VerifiedInfoRepository>()
    return SaveVerifiedInfoImpl(verifiedinforepository)
  }
}
