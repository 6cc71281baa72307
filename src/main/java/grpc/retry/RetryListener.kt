package grpc.retry

import io.grpc.ClientCall
import io.grpc.ForwardingClientCallListener
import io.grpc.Metadata
import io.grpc.Status

/**
* A [ForwardingClientCallListener] that passes `onClose` events along to [listener] unless
* [shouldRetry] accepts them and [retry] succeeds.
*/
internal class RetryListener<RespT>(
    private val listener: ClientCall.Listener<RespT>?,
    private val shouldRetry: (Status, Metadata) -> Boolean,
    private val retry: () -> Boolean,
) : ForwardingClientCallListener<RespT>() {
    /**
     * Throws if the call was started without a listener.
     */
    override fun delegate(): ClientCall.Listener<RespT> = listener!!
    override fun onClose(status: Status, trailers: Metadata) {
        // retry() runs only when shouldRetry accepts; when it returns true, this close is hidden
        // from the client.
        if (!shouldRetry(status, trailers) || !retry()) {
            delegate().onClose(status, trailers)
        }
    }
}
