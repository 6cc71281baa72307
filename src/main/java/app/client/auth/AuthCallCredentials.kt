/*
 * Attaches a token from the TokenProvider to each gRPC call as an X-AUTH-TOKEN header, or fails
 * the call as UNAUTHENTICATED when no token is returned.
 */
package app.client.auth

import core.result.Result
import app.network.auth.TokenProvider
import io.grpc.CallCredentials
import io.grpc.Metadata
import io.grpc.Status
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Executor

class AuthCallCredentials(
    private val requestAuthenticator: TokenProvider
): CallCredentials() {

    private val authTokenKey = Metadata.Key.of("X-AUTH-TOKEN", Metadata.ASCII_STRING_MARSHALLER)

    override fun applyRequestMetadata(
        requestInfo: RequestInfo?,
        executor: Executor?,
        applier: MetadataApplier?
    ) {
        // runBlocking holds the calling thread until getToken finishes; the executor argument is
        // not used, so the lookup runs on whichever thread gRPC calls this on.
        runBlocking {
            val authToken = requestAuthenticator.getToken()
            if (authToken is Result.Success) {
                val headers = Metadata()
                headers.put(authTokenKey, authToken.value)
                applier?.apply(headers)
            } else {
                // Any result other than Success ends the call here rather than sending it without
                // the header.
                applier?.fail(Status.UNAUTHENTICATED.withDescription("Auth token unavailable"))
            }
        }
    }

    override fun thisUsesUnstableApi() = Unit
}
