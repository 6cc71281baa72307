/*
 * Supplies the ManagedChannel that gRPC clients send their calls over.
 */
package app.client.channel

import io.grpc.ManagedChannel

interface ChannelProvider {
    fun getChannel(): ManagedChannel
}
