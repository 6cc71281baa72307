/*
 * Creates a VerifiedInfoRepository with no dependencies; FeatureHandlerFactory, ManagerFactory and
 * SessionFactory each resolve this type, and they share one instance only if it is registered as a
 * single.
 */
package app.di.modules7

import app.verify.repository.VerifiedInfoRepository as VerifiedInfoRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
object DefaultStoreFactory : (Scope, ParametersHolder) -> VerifiedInfoRepositoryImpl {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): VerifiedInfoRepositoryImpl {
    val verifiedinforepositoryimpl = VerifiedInfoRepositoryImpl()
    return verifiedinforepositoryimpl
  }
}
