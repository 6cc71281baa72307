package app.client.channel

import app.guardians.mapping.logLocation
import io.grpc.ManagedChannel

/**
 * The Runnable taken by ManagedChannel.notifyWhenStateChanged is one shot. This class implements
 * a recursive allowing to observe the channel state. This needs to be initialized once, but then
 * when the state changes it will be called again.
 */
internal class ChannelStateWatcher(private val channel: ManagedChannel): Runnable {
    override fun run() {
        // Passing false keeps this read from starting a connection on an idle channel.
        val channelState = channel.getState(false)
        logLocation(
            "gRPCChannel",
            "Channel ${channel.authority()} state is $channelState"
        )
        // Each registration fires once, so re-registering with the state just read keeps the watch
        // going.
        channel.notifyWhenStateChanged(channelState, this)
    }
}
