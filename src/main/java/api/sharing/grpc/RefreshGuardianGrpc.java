/*
 * Declares two descriptor slots, one sending RefreshGuardianRequest and one sending Empty, both
 * answered with Empty. It also declares an async stub type that only rebuilds itself for a channel
 * and call options.
 */
package api.sharing.grpc;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractAsyncStub;

import com.bradanix.api.sharing.v1.model.Empty;
import com.bradanix.api.sharing.v1.model.RefreshGuardianRequest;

public final class RefreshGuardianGrpc {
    public static volatile MethodDescriptor<RefreshGuardianRequest, Empty> refreshGuardianMethod;
    public static volatile MethodDescriptor<Empty, Empty> acknowledgeMethod;

    public static final class RefreshGuardianStub extends AbstractAsyncStub<RefreshGuardianStub> {
        @Override
        public RefreshGuardianStub build(Channel channel, CallOptions callOptions) {
            return new RefreshGuardianStub(channel, callOptions);
        }

        public RefreshGuardianStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Behaves like the two-argument constructor: only the channel and call options reach the
         * superclass, and the marker's type sets this overload apart.
         */
        public RefreshGuardianStub(Channel channel, CallOptions callOptions, RefreshGuardianMethods marker) {
            super(channel, callOptions);
        }
    }
}
