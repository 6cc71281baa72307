package grpc.retry

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.MethodDescriptor
import io.grpc.Metadata
import io.grpc.Status

/**
* An implementation of [ClientCall] that stores the operations made on it and replays them on a
* [ClientCall] obtained from [channel].
*
*
* The real call is created in [halfClose], so that a retry allowed by [onError] and [shouldRetry]
* can redo all the stored operations on a new call.
*/
internal class RetryingCall<ReqT, RespT>(
    private val method: MethodDescriptor<ReqT, RespT>,
    private val callOptions: CallOptions,
    private val channel: Channel?,
    private val onError: (Status, Metadata) -> Boolean,
    private val shouldRetry: () -> Boolean,
) : ClientCall<ReqT, RespT>() {
    /** Clients listener, to be set when call starts.  */
    private var listener: ClientCall.Listener<RespT>? = null

    /** Stored client request headers.  */
    private var headers: Metadata? = null

    /** Stored message.  */
    private var message: ReqT? = null

    /**
     * Stored number of message that this call has been requested.
     */
    private var requested = 0

    /**
     * The real call whose result will be returned to client.
     */
    private var delegate: ClientCall<ReqT, RespT>? = null
    /**
     * Only stores the listener and headers; no real call exists until halfClose.
     */
    override fun start(responseListener: ClientCall.Listener<RespT>?, headers: Metadata?) {
        listener = responseListener
        this.headers = headers
    }

    /**
     * Requests add up, so each attempt asks for the whole count, e.g. request(1) twice gives 2.
     */
    override fun request(numMessages: Int) {
        requested += numMessages
    }

    /**
     * The client listener is closed with CANCELLED here, whether or not an attempt has started.
     */
    override fun cancel(message: String?, cause: Throwable?) {
        delegate?.cancel(message, cause)
        listener?.onClose(
            Status.CANCELLED.withDescription(message).withCause(cause),
            Metadata())
    }

    /**
     * Only the first attempt is wrapped in RetryListener; a retry gets the plain listener, so its
     * close reaches the client and there is at most one retry.
     */
    override fun halfClose() {
        startAttempt(
            RetryListener(listener, onError) {
                shouldRetry().also {
                    if (it) {
                        startAttempt(listener)
                    }
                }
            }
        )
    }

    /**
     * Only the latest message is kept, so each attempt sends exactly one.
     */
    override fun sendMessage(message: ReqT) {
        this.message = message
    }

    private fun startAttempt(listener: ClientCall.Listener<RespT>?) {
        // With a null channel no call is made and nothing below runs.
        delegate = channel?.newCall(method, callOptions)
        // Each attempt gets its own Metadata holding the stored headers.
        val metadata = Metadata().apply {
            merge(headers)
        }
        delegate?.start(listener, metadata)
        delegate?.request(requested)
        delegate?.sendMessage(message)
        delegate?.halfClose()
    }
}
