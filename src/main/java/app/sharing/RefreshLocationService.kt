package app.sharing

import api.sharing.grpc.RefreshManagerServiceGrpc
import app.client.channel.ChannelProvider
import app.location.util.mapEmptyToUnit
import app.location.util.toAppError
import app.location.util.toLibraryError
import app.location.util.withCredentials
import arrow.core.Either
import core.result.Result
import core.result.mapLeft
import com.bradanix.api.sharing.v1.model.Empty
import com.bradanix.api.sharing.v1.model.RefreshGuardianRequest
import io.grpc.CallCredentials
import usecase.error.UseCaseError

/**
 * Requests location refreshes for guardians through the refresh manager gRPC service.
 *
 * @property channelProvider Provides the managed connection channel.
 * @property callCredentials Call credentials for client authentication.
 */
class RefreshLocationServiceImpl(
    private val channelProvider: ChannelProvider,
    private val callCredentials: CallCredentials,
) : GuardiansSharingApi {
    // A new blocking stub is created for every call.
    private fun createStub(): RefreshManagerServiceGrpc.RefreshManagerServiceBlockingStub {
        // The channel is fetched on every call and a new stub is built around it, so each request
        // picks up whatever channel the provider currently returns.
        val channel = channelProvider.getChannel()
        // With wait-for-ready, the call waits for the channel to become ready instead of failing
        // at once while it is connecting.
        return RefreshManagerServiceGrpc.newBlockingStub(channel)
            .withCredentials(callCredentials)
            .withWaitForReady()
    }

    /**
     * Requests a location refresh for all guardians.
     *
     * @return a [Result] with [Unit] on success or a [UseCaseError] on failure.
     */
    override suspend fun getGuardiansStatus() :
        Either<UseCaseError, Unit> = Either.catch { createStub().refreshAll(Empty.getDefaultInstance()) }
            .mapLeft { it.toAppError() }
            .mapLeft { it.toLibraryError() }
            .mapEmptyToUnit()

    /**
     * Requests a location refresh for a single guardian.
     *
     * @param guardianId Guardian ID for request.
     * @return a [Result] with [Unit] on success or a [UseCaseError] on failure.
     */
    override suspend fun getStatusFor(
        guardianId: String,
    ): Either<UseCaseError, Unit> {
        // Creating the stub and building the request happen inside the catch, so their exceptions
        // also become a failure result.
        return Either.catch {
            val stub = createStub()
            val request =
                RefreshGuardianRequest.newBuilder()
                    .setGuardianID(guardianId)
                    .build()
            // Errors are converted to the library error and then to the app error. The Empty
            // response is mapped to Unit.
            stub.refreshGuardian(request)
        }
            .mapLeft { it.toAppError() }
            .mapLeft { it.toLibraryError() }
            .mapEmptyToUnit()
    }
}
