package app.di.modules7

import app.verify.repository.VerifiedInfoRepositoryImpl
import org.koin.core.scope.Scope

/**
 * Needs nothing from the scope; each invocation constructs a new repository.
 */
@Suppress("LocalVariableName")
object DefaultStoreFactory : (Scope, h0.b.c.j.a) -> VerifiedInfoRepositoryImpl {
  override fun invoke(`$receiver`: Scope, it: h0.b.c.j.a): VerifiedInfoRepositoryImpl {
    val verifiedinforepositoryimpl = VerifiedInfoRepositoryImpl()
    return verifiedinforepositoryimpl
  }
}
