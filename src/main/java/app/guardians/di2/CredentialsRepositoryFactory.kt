/*
 * Koin definition function that builds the TokenProvider as a TokenProviderClient from the scope's
 * Android context; the parameters holder is ignored, and GuardiansDataModule registers the result
 * as a single.
 */
package app.guardians.di2

import app.auth.token.TokenProvider
import app.auth.token.TokenProviderClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

object CredentialsRepositoryFactory : Function2<Scope, ParametersHolder, TokenProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TokenProvider {
        val credentialsRepository = TokenProviderClient(
                p1.androidContext()
        )
        return credentialsRepository
    }
}
