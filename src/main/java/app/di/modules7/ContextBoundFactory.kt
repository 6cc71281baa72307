package app.di.modules7

import android.content.Context
import app.guardians.credentials.Credentials
import app.coroutines.CoroutineContexts
import auth.domain.RequestAuthenticatorImpl
import org.koin.core.scope.Scope

/**
 * Resolves Context with get directly, unlike the factories here that use contextOf; a Context
 * binding must exist.
 */
@Suppress("LocalVariableName")
object ContextBoundFactory : (Scope, h0.b.c.j.a) -> RequestAuthenticatorImpl {
  override fun invoke(`$receiver`: Scope, it: h0.b.c.j.a): RequestAuthenticatorImpl {
    val context = `$receiver`.get<Context>()
    val coroutinecontexts = `$receiver`.get<CoroutineContexts>()
    val credentials = `$receiver`.get<Credentials>()
    return RequestAuthenticatorImpl(context, coroutinecontexts, credentials)
  }
}
