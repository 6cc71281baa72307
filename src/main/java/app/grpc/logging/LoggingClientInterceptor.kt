package app.grpc.logging

import app.guardians.mapping.logLocation
import b0.a.c
import b0.a.c1
import b0.a.d
import b0.a.f
import b0.a.n0
import b0.a.o0
import b0.a.w
import b0.a.x_2

class LoggingClientInterceptor : LoggingInterceptor {

    override fun <ReqT, RespT> a(
        method: o0<ReqT, RespT>?,
        callOptions: c?,
        next: d
    ): f<ReqT, RespT> {
        // Wraps the call from next.h so each outgoing message and listener event is logged before
        // it is passed on.
        return LoggingCall(
            method,
            next,
            callOptions,
            next.h(method, callOptions)
        )
    }

    // Logs outgoing messages and the events of the wrapped response listener
    private class LoggingCall<ReqT, RespT> constructor(
        private val method: o0<ReqT, RespT>?,
        next: d,
        callOptions: c?,
        delegate: f<ReqT, RespT>?
    ) : w.a<ReqT, RespT>(delegate) {

        /**
         * The logged name is the text after the last '/' of method?.b_5, so "a.B/Get" logs "-->
         * Get". A string with no '/' logs whole, and a null method logs "null".
         */
        override fun d(message: ReqT) {
            logLocation(
                "gRPCLogger",
                StringBuilder("--> ")
                    .append(method?.value?.substringAfterLast('/'))
                    .append("\n ")
                    .append(message)
                    .toString()
            )
            f().d(message)
        }

        override fun e(listener: f.a<RespT>?, headers: n0?) {
            // The caller's listener is wrapped here. e() below returns it, so each override logs
            // first and then forwards to it.
            f().e(object : x_2<RespT>() {


                override fun a(status: c1?, trailers: n0?) {
                    logLocation(
                        "gRPCLogger",
                        StringBuilder("<-- ")
                            .append(method?.value?.substringAfterLast('/'))
                            .append(" onClose\n")
                            .append(status)
                            .toString()
                    )
                    super.a(status, trailers)
                }

                override fun b(headers: n0?) {
                    logLocation(
                        "gRPCLogger", StringBuilder("<-- ")
                            .append(method?.value?.substringAfterLast('/'))
                            .append(" onHeaders\n")
                            .append(headers)
                            .toString()
                    )

                    // Forwards through e()!!, so a null listener throws here, after the log line
                    // has been written.
                    e()!!.b(headers)
                }

                override fun c(message: RespT) {
                    logLocation(
                        "gRPCLogger", StringBuilder("<-- ")
                            .append(method?.value?.substringAfterLast('/'))
                            .append(" onMessage\n: ")
                            .append(message)
                            .toString()
                    )

                    e()!!.c(message)
                }


                override fun d() {
                    logLocation(
                        "gRPCLogger", StringBuilder("<-- ")
                            .append(method?.value?.substringAfterLast('/'))
                            .append(" onReady")
                            .toString()
                    )
                    super.d()
                }

                override fun e(): f.a<RespT>? = listener
            }, headers)
        }
    }
}
