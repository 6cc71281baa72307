package app.di.modules7

import app.auth.verify2.SaveVerifiedInfoImpl
import app.verify.repository.VerifiedInfoRepository
import org.koin.core.scope.Scope

/**
 * Resolved by the VerifiedInfoRepository interface, not the Impl, so any binding of that type is
 * used.
 */
@Suppress("LocalVariableName")
object FeatureHandlerFactory : (Scope, h0.b.c.j.a) -> SaveVerifiedInfoImpl {
  override fun invoke(`$receiver`: Scope, it: h0.b.c.j.a): SaveVerifiedInfoImpl {
    val verifiedinforepository = `$receiver`.get<VerifiedInfoRepository>()
    return SaveVerifiedInfoImpl(verifiedinforepository)
  }
}
