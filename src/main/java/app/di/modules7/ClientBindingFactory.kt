/*
 * Wraps the AuthRemoteDataSource found in the Koin scope in a new AuthRepositoryImpl; whether that
 * data source is shared or fresh depends on how its own definition is registered.
 */
package app.di.modules7

import app.auth.data.AuthRepositoryImpl
import app.auth.data.remote.AuthRemoteDataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
internal object ClientBindingFactory : (Scope, ParametersHolder) -> AuthRepositoryImpl {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): AuthRepositoryImpl {
    val authremotedatasource = `$receiver`.get<AuthRemoteDataSource>()
    return AuthRepositoryImpl(authremotedatasource)
  }
}
