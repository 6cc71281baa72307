/*
 * Sends one unary gRPC request per public method to the sharing manager service and returns the
 * reply as an Either. Each method builds a fresh blocking stub from the injected channel provider
 * and credentials, then sends a fixed request to one RPC. Any thrown error is caught into the left
 * side and converted to an app error, then to a library error. A successful reply is passed
 * through a RelationChangeMapper built with this service.
 */
package app.sharing

import app.location.util.toAppError
import app.location.util.toLibraryError
import app.location.util.withCredentials
import api.sharing.grpc.SharingManagerServiceGrpc
import arrow.core.Either
import com.bradanix.api.sharing.v1.model.Empty
import com.bradanix.api.sharing.v1.model.StartSharingRequest
import com.bradanix.api.sharing.v1.model.StopSharingRequest
import app.client.channel.ChannelProvider
import io.grpc.CallCredentials
import io.grpc.stub.ClientCalls
import usecase.error.UseCaseError

/**
 * Holds no state of its own beyond the injected channel provider and credentials, so calls do not
 * depend on each other or on call order.
 */
class SharingManagerServiceImpl(
    private val channelProvider: ChannelProvider,
    private val credentials: CallCredentials
) : SharingService {

    /**
     * Sends an empty request to the StartNotFeelingSafeWithResponse RPC.
     */
    override suspend fun refreshGuardiansLocation(): Either<UseCaseError, SharingRelationChanges> {
        val response = Either.catch {
            val stub = newBlockingStub()
            val request = Empty.getDefaultInstance()
            // Blocks the current thread until the server replies, even inside this suspend
            // function; a failed call throws, and Either.catch turns that into the left value.
            ClientCalls.blockingUnaryCall(
                stub.channel,
                SharingManagerServiceGrpc.getStartNotFeelingSafeWithResponseMethod(),
                stub.callOptions,
                request
            )
        }
        // The left side goes Throwable, then app error, then library error; toLibraryError works on
        // the result of toAppError, so the two steps keep this order.
        return response
            .mapLeft { it.toAppError() }
            .mapLeft { it.toLibraryError() }
            .map(RelationChangeMapper(this))
    }

    /**
     * Sends an empty request to the StopNotFeelingSafeWithResponse RPC; error and reply handling
     * match the method above.
     */
    override suspend fun refreshUsersLocation(): Either<UseCaseError, SharingRelationChanges> {
        val response = Either.catch {
            val stub = newBlockingStub()
            val request = Empty.getDefaultInstance()
            ClientCalls.blockingUnaryCall(
                stub.channel,
                SharingManagerServiceGrpc.getStopNotFeelingSafeWithResponseMethod(),
                stub.callOptions,
                request
            )
        }
        return response
            .mapLeft { it.toAppError() }
            .mapLeft { it.toLibraryError() }
            .map(RelationChangeMapper(this))
    }

    /**
     * Sends the StopForeverSharingWithResponse RPC for the given guardianId.
     */
    override suspend fun refreshGuardianLocation(guardianId: String): Either<UseCaseError, SharingRelationChanges> {
        val response = Either.catch {
            val stub = newBlockingStub()
            // The guardianId is placed in the request as given, with no check here for an empty or
            // unknown id; any rejection comes back from the server as the left value.
            val request = StopSharingRequest.newBuilder().setGuardianID(guardianId).build()
            ClientCalls.blockingUnaryCall(
                stub.channel,
                SharingManagerServiceGrpc.getStopForeverSharingWithResponseMethod(),
                stub.callOptions,
                request
            )
        }
        return response
            .mapLeft { it.toAppError() }
            .mapLeft { it.toLibraryError() }
            .map(RelationChangeMapper(this))
    }

    /**
     * Sends the StartForeverSharingWithResponse RPC for the given guardianId, built the same way
     * as the stop request.
     */
    override suspend fun refreshUserLocation(guardianId: String): Either<UseCaseError, SharingRelationChanges> {
        val response = Either.catch {
            val stub = newBlockingStub()
            val request = StartSharingRequest.newBuilder().setGuardianID(guardianId).build()
            ClientCalls.blockingUnaryCall(
                stub.channel,
                SharingManagerServiceGrpc.getStartForeverSharingWithResponseMethod(),
                stub.callOptions,
                request
            )
        }
        return response
            .mapLeft { it.toAppError() }
            .mapLeft { it.toLibraryError() }
            .map(RelationChangeMapper(this))
    }

    /**
     * Sends an empty request to the StopSharingAllWithResponse RPC.
     */
    override suspend fun refreshAllLocations(): Either<UseCaseError, SharingRelationChanges> {
        val response = Either.catch {
            val stub = newBlockingStub()
            val request = Empty.getDefaultInstance()
            ClientCalls.blockingUnaryCall(
                stub.channel,
                SharingManagerServiceGrpc.getStopSharingAllWithResponseMethod(),
                stub.callOptions,
                request
            )
        }
        return response
            .mapLeft { it.toAppError() }
            .mapLeft { it.toLibraryError() }
            .map(RelationChangeMapper(this))
    }

    /**
     * Sends an empty request to the StartSharingAllWithResponse RPC.
     */
    override suspend fun refreshAllUsers(): Either<UseCaseError, SharingRelationChanges> {
        val response = Either.catch {
            val stub = newBlockingStub()
            val request = Empty.getDefaultInstance()
            ClientCalls.blockingUnaryCall(
                stub.channel,
                SharingManagerServiceGrpc.getStartSharingAllWithResponseMethod(),
                stub.callOptions,
                request
            )
        }
        return response
            .mapLeft { it.toAppError() }
            .mapLeft { it.toLibraryError() }
            .map(RelationChangeMapper(this))
    }

    /**
     * Gets the channel again on every call and attaches the credentials to the new stub. Because
     * of withWaitForReady, a call on a channel that is not yet connected waits for it to connect
     * instead of failing at once.
     */
    private fun newBlockingStub(): SharingManagerServiceGrpc.SharingManagerServiceBlockingStub = channelProvider.getChannel()
        .let { channel ->
            SharingManagerServiceGrpc.newBlockingStub(channel)
                .withCredentials(credentials)
                .withWaitForReady()
        }

}
