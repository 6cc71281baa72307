package app.di.modules7

import app.auth.verify2.VerifiedInfoSaver
import app.verify.repository.VerifiedInfoRepository
import org.koin.core.scope.Scope

/**
 * Built on the same VerifiedInfoRepository type that SaveVerifiedInfoImpl and GetVerifiedInfoImpl
 * use.
 */
@Suppress("LocalVariableName")
object SessionFactory : (Scope, h0.b.c.j.a) -> VerifiedInfoSaver {
  override fun invoke(`$receiver`: Scope, it: h0.b.c.j.a): VerifiedInfoSaver {
    val verifiedinforepository = `$receiver`.get<VerifiedInfoRepository>()
    return VerifiedInfoSaver(verifiedinforepository)
  }
}
