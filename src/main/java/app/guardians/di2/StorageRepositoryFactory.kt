/*
 * Koin definition function that creates an EncryptedTokenStore from the scope's Android context as
 * the TokenStorage; any passed parameters go unused.
 */
package app.guardians.di2

import app.auth.token.EncryptedTokenStore
import app.auth.token.TokenStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

object StorageRepositoryFactory : Function2<Scope, ParametersHolder, TokenStorage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TokenStorage {
        val storage = EncryptedTokenStore(p1.androidContext())
        return storage
    }
}
