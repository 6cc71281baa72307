/*
 * Supplies FirebaseAuth.getInstance(), the instance tied to the default FirebaseApp, which must
 * already be initialised; AuthRepositoryFactory consumes it.
 */
package app.di.modules7

import com.google.firebase.auth.FirebaseAuth
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
internal object FirebaseAuthProvider : (Scope, ParametersHolder) -> FirebaseAuth {
  override fun invoke(p1: Scope, p2: ParametersHolder): FirebaseAuth {
    val firebaseauth = FirebaseAuth.getInstance()
    return firebaseauth
  }
}
