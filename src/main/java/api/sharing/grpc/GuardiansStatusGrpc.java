/*
 * Declares a descriptor slot for a call that sends Empty and gets GuardiansStatus, and an async
 * stub type for it. The stub only builds copies of itself on a channel and call options, and it
 * has no call methods of its own.
 */
package api.sharing.grpc;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractAsyncStub;

import com.bradanix.api.sharing.v1.model.Empty;
import com.bradanix.api.sharing.v1.model.GuardiansStatus;

public final class GuardiansStatusGrpc {
    public static volatile MethodDescriptor<Empty, GuardiansStatus> getStatusMethod;

    public static final class GuardiansStatusStub extends AbstractAsyncStub<GuardiansStatusStub> {
        @Override
        public GuardiansStatusStub build(Channel channel, CallOptions callOptions) {
            return new GuardiansStatusStub(channel, callOptions);
        }

        public GuardiansStatusStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Passes only the channel and call options to the superclass; the marker's type gives this
         * constructor its own signature.
         */
        public GuardiansStatusStub(Channel channel, CallOptions callOptions, GuardiansStatusMethods marker) {
            super(channel, callOptions);
        }
    }
}
