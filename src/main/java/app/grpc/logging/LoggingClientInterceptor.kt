package app.grpc.logging

import app.guardians.mapping.logLocation
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ForwardingClientCall
import io.grpc.ForwardingClientCallListener
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Status

class LoggingClientInterceptor : LoggingInterceptor {

    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>?,
        callOptions: CallOptions?,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        // Wraps the call from next.newCall so each outgoing message and listener event is logged
        // before it is passed on.
        return LoggingCall(
            method,
            next,
            callOptions,
            next.newCall(method, callOptions)
        )
    }

    // Logs outgoing messages and the events of the wrapped response listener
    private class LoggingCall<ReqT, RespT> constructor(
        private val method: MethodDescriptor<ReqT, RespT>?,
        next: Channel,
        callOptions: CallOptions?,
        delegate: ClientCall<ReqT, RespT>?
    ) : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(delegate) {

        /**
         * The logged name is the text after the last '/' of method?.fullMethodName, so "a.B/Get"
         * logs "--> Get". A string with no '/' logs whole, and a null method logs "null".
         */
        override fun sendMessage(message: ReqT) {
            logLocation(
                "gRPCLogger",
                StringBuilder("--> ")
                    .append(method?.fullMethodName?.substringAfterLast('/'))
                    .append("\n ")
                    .append(message)
                    .toString()
            )
            delegate().sendMessage(message)
        }

        override fun start(listener: ClientCall.Listener<RespT>?, headers: Metadata?) {
            // The caller's listener is wrapped here. delegate() below returns it, so each override
            // logs first and then forwards to it.
            delegate().start(object : ForwardingClientCallListener<RespT>() {


                override fun onClose(status: Status?, trailers: Metadata?) {
                    logLocation(
                        "gRPCLogger",
                        StringBuilder("<-- ")
                            .append(method?.fullMethodName?.substringAfterLast('/'))
                            .append(" onClose\n")
                            .append(status)
                            .toString()
                    )
                    super.onClose(status, trailers)
                }

                override fun onHeaders(headers: Metadata?) {
                    logLocation(
                        "gRPCLogger", StringBuilder("<-- ")
                            .append(method?.fullMethodName?.substringAfterLast('/'))
                            .append(" onHeaders\n")
                            .append(headers)
                            .toString()
                    )

                    // Forwards through delegate()!!, so a null listener throws here, after the log
                    // line has been written.
                    delegate()!!.onHeaders(headers)
                }

                override fun onMessage(message: RespT) {
                    logLocation(
                        "gRPCLogger", StringBuilder("<-- ")
                            .append(method?.fullMethodName?.substringAfterLast('/'))
                            .append(" onMessage\n: ")
                            .append(message)
                            .toString()
                    )

                    delegate()!!.onMessage(message)
                }


                override fun onReady() {
                    logLocation(
                        "gRPCLogger", StringBuilder("<-- ")
                            .append(method?.fullMethodName?.substringAfterLast('/'))
                            .append(" onReady")
                            .toString()
                    )
                    super.onReady()
                }

                override fun delegate(): ClientCall.Listener<RespT>? = listener
            }, headers)
        }
    }
}
