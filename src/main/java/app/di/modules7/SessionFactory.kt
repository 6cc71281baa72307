/*
 * Wraps the VerifiedInfoRepository from the scope in a VerifiedInfoSaver, the type
 * CoreDomainFactory resolves for the view model's getVerifiedInfo argument.
 */
package app.di.modules7

import app.auth.verify2.VerifiedInfoSaver
import app.verify.repository.VerifiedInfoRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
object SessionFactory : (Scope, ParametersHolder) -> VerifiedInfoSaver {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): VerifiedInfoSaver {
    val verifiedinforepository = `$receiver`.get<VerifiedInfoRepository>()
    return VerifiedInfoSaver(verifiedinforepository)
  }
}
