package app.guardians.di2

import app.auth.token.TokenProvider
import app.auth.token.TokenStorage
import app.guardians.credentials.Credentials
import app.guardians.volunteers.ui.CoroutineUtils

object GuardiansDataModule {

    // Each definition is registered as a single in the module's root scope
    val module = CoroutineUtils.module {
        // Every definition gets its own options from this.a(false, false), and all three are
        // registered as Single.
        val storageOptions = this.a(false, false)
        CoroutineUtils.addDefinition(this.d, h0.b.c.f.a(
                this.a,
                TokenStorage::class,
                null,
                StorageRepositoryFactory,
                h0.b.c.f.b_2.Single,
                emptyList(),
                storageOptions
        ))
        val tokenProviderOptions = this.a(false, false)
        // The factory names do not match the types: CredentialsRepositoryFactory backs
        // TokenProvider, and SyncServiceFactory backs Credentials.
        CoroutineUtils.addDefinition(this.d, h0.b.c.f.a(
                this.a,
                TokenProvider::class,
                null,
                CredentialsRepositoryFactory,
                h0.b.c.f.b_2.Single,
                emptyList(),
                tokenProviderOptions
        ))
        val credentialsOptions = this.a(false, false)
        // Credentials is built from the TokenProvider definition above, so removing that one
        // leaves this factory without its input.
        CoroutineUtils.addDefinition(this.d, h0.b.c.f.a(
                this.a,
                Credentials::class,
                null,
                SyncServiceFactory,
                h0.b.c.f.b_2.Single,
                emptyList(),
                credentialsOptions
        ))
    }
}
