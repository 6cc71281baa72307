package app.di.modules7

import com.google.firebase.auth.FirebaseAuth
import org.koin.core.scope.Scope

@Suppress("LocalVariableName")
internal object FirebaseAuthProvider : (Scope, h0.b.c.j.a) -> FirebaseAuth {
  /**
   * Uses the default FirebaseApp, which must be initialised before this runs.
   */
  override fun invoke(p1: Scope, p2: h0.b.c.j.a): FirebaseAuth {
    val firebaseauth = FirebaseAuth.getInstance()
    return firebaseauth
  }
}
