/*
 * Koin definition function that builds Credentials as a CredentialsImpl over the TokenProvider
 * resolved from the same scope, so a TokenProvider definition must be registered there.
 */
package app.guardians.di2

import app.auth.token.TokenProvider
import app.guardians.credentials.Credentials
import app.guardians.credentials.CredentialsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncServiceFactory : Function2<Scope, ParametersHolder, Credentials> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Credentials {
        val credentials = CredentialsImpl(p1.get(TokenProvider::class, null, null))
        return credentials
    }
}
