package app.guardians.di2

import app.auth.token.TokenProvider
import app.auth.token.TokenStorage
import app.guardians.credentials.Credentials
import org.koin.core.module.Module
import org.koin.dsl.module

object GuardiansDataModule {

    // Each definition is registered as a single in the module's root scope
    val module: Module = module {
        single<TokenStorage>(definition = StorageRepositoryFactory)
        // The factory names do not match the types: CredentialsRepositoryFactory backs
        // TokenProvider, and SyncServiceFactory backs Credentials.
        single<TokenProvider>(definition = CredentialsRepositoryFactory)
        // Credentials is built from the TokenProvider definition above, so removing that one
        // leaves this factory without its input.
        single<Credentials>(definition = SyncServiceFactory)
    }
}
