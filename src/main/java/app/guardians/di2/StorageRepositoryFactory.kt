package app.guardians.di2

import app.auth.token.EncryptedTokenStore
import app.guardians.volunteers.ui.CoroutineUtils

/**
 * Builds the instance registered under TokenStorage; only p1 is used, and p2 is never read.
 */
object StorageRepositoryFactory : Function2<h0.b.c.m.a, h0.b.c.j.a, Any> {
    override fun invoke(p1: h0.b.c.m.a, p2: h0.b.c.j.a): Any {
        val storage = EncryptedTokenStore(CoroutineUtils.androidContext(p1))
        return storage
    }
}
