package app.guardians.di2

import app.auth.token.TokenProvider
import app.guardians.credentials.CredentialsImpl

/**
 * Builds the instance registered under Credentials, wrapping whatever p1 returns for
 * TokenProvider.
 */
object SyncServiceFactory : Function2<h0.b.c.m.a, h0.b.c.j.a, Any> {
    override fun invoke(p1: h0.b.c.m.a, p2: h0.b.c.j.a): Any {
        val credentials = CredentialsImpl(p1.a(TokenProvider::class, null, null))
        return credentials
    }
}
