/*
 * Implements ServiceFactory with no members; the credentials are a constructor parameter only and
 * are not stored.
 */
package app.sharing.factory

import app.client.channel.ChannelProvider
import io.grpc.CallCredentials

class GrpcServiceFactory(private val channelProvider: ChannelProvider, callCredentials: CallCredentials): ServiceFactory {

}
