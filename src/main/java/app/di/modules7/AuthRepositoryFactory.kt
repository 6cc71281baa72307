package app.di.modules7

import app.coroutines.CoroutineContexts
import app.auth.verify.AuthFirebaseImpl
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.scope.Scope

@Suppress("LocalVariableName")
object AuthRepositoryFactory : (Scope, h0.b.c.j.a) -> AuthFirebaseImpl {
  /**
   * Takes FirebaseAuth from the scope rather than calling getInstance, so the scope's binding
   * decides the instance.
   */
  override fun invoke(`$receiver`: Scope, it: h0.b.c.j.a): AuthFirebaseImpl {
    val firebaseauth = `$receiver`.get<FirebaseAuth>()
    val coroutinecontexts = `$receiver`.get<CoroutineContexts>()
    return AuthFirebaseImpl(firebaseauth, coroutinecontexts)
  }
}
