/*
 * Builds an AuthFirebaseImpl for Koin by resolving FirebaseAuth and CoroutineContexts from the
 * scope and passing them in that order; the function type matches Koin's definition shape, a Scope
 * plus parameters.
 */
package app.di.modules7

import app.coroutines.CoroutineContexts
import app.auth.verify.AuthFirebaseImpl
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
object AuthRepositoryFactory : (Scope, ParametersHolder) -> AuthFirebaseImpl {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): AuthFirebaseImpl {
    val firebaseauth = `$receiver`.get<FirebaseAuth>()
    val coroutinecontexts = `$receiver`.get<CoroutineContexts>()
    return AuthFirebaseImpl(firebaseauth, coroutinecontexts)
  }
}
