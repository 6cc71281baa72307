package app.guardians.di2

import app.auth.token.TokenProviderClient
import app.guardians.volunteers.ui.CoroutineUtils

/**
 * Builds the instance registered under TokenProvider; it takes only the Android context from p1,
 * and p2 is unused.
 */
object CredentialsRepositoryFactory : Function2<h0.b.c.m.a, h0.b.c.j.a, Any> {
    override fun invoke(p1: h0.b.c.m.a, p2: h0.b.c.j.a): Any {
        val credentialsRepository = TokenProviderClient(
                CoroutineUtils.androidContext(p1)
        )
        return credentialsRepository
    }
}
