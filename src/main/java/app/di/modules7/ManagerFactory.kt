package app.di.modules7

import app.auth.verify2.GetVerifiedInfoImpl
import app.verify.repository.VerifiedInfoRepository
import org.koin.core.scope.Scope

/**
 * Sees data written by the savers only when VerifiedInfoRepository resolves to one shared
 * instance.
 */
@Suppress("LocalVariableName")
object ManagerFactory : (Scope, h0.b.c.j.a) -> GetVerifiedInfoImpl {
  override fun invoke(`$receiver`: Scope, it: h0.b.c.j.a): GetVerifiedInfoImpl {
    val verifiedinforepository = `$receiver`.get<VerifiedInfoRepository>()
    return GetVerifiedInfoImpl(verifiedinforepository)
  }
}
