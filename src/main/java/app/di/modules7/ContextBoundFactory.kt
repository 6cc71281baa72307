/*
 * Builds a RequestAuthenticatorImpl from the Android Context, CoroutineContexts and Credentials.
 * Context is looked up with get<Context>() as an ordinary definition, which resolves when Koin was
 * started with androidContext, since that call declares the Context.
 */
package app.di.modules7

import android.content.Context
import app.guardians.credentials.Credentials
import app.coroutines.CoroutineContexts
import auth.domain.RequestAuthenticatorImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
object ContextBoundFactory : (Scope, ParametersHolder) -> RequestAuthenticatorImpl {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): RequestAuthenticatorImpl {
    val context = `$receiver`.get<Context>()
    val coroutinecontexts = `$receiver`.get<CoroutineContexts>()
    val credentials = `$receiver`.get<Credentials>()
    return RequestAuthenticatorImpl(context, coroutinecontexts, credentials)
  }
}
