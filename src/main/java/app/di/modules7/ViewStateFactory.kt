package app.di.modules7

import app.common.core.android.di.contextOf
import app.auth.verify2.SmsRetrieverImpl
import org.koin.core.scope.Scope

/**
 * Only dependency is whatever contextOf resolves; parameters are ignored.
 */
@Suppress("LocalVariableName")
object ViewStateFactory : (Scope, h0.b.c.j.a) -> SmsRetrieverImpl {
  override fun invoke(`$receiver`: Scope, it: h0.b.c.j.a): SmsRetrieverImpl {
    val coroutinescopes = `$receiver`.contextOf()
    return SmsRetrieverImpl(coroutinescopes)
  }
}
