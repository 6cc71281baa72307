/*
 * Declares six descriptor slots for relation calls, all answered with RelationChangeResponse, and
 * an async stub type that has no call methods of its own.
 */
package api.sharing.grpc;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractAsyncStub;

import com.bradanix.api.sharing.v1.model.Empty;
import com.bradanix.api.sharing.v1.model.RelationChangeResponse;
import com.bradanix.api.sharing.v1.model.StartSharingRequest;
import com.bradanix.api.sharing.v1.model.StopSharingRequest;

public final class SharingRelationGrpc {
    /**
     * Four of the six slots take Empty as the request; only start and stop sharing carry a request
     * body. None of the slots is assigned in this class.
     */
    public static volatile MethodDescriptor<Empty, RelationChangeResponse> resumeSharingMethod;
    public static volatile MethodDescriptor<Empty, RelationChangeResponse> listRelationsMethod;
    public static volatile MethodDescriptor<StartSharingRequest, RelationChangeResponse> startSharingMethod;
    public static volatile MethodDescriptor<StopSharingRequest, RelationChangeResponse> stopSharingMethod;
    public static volatile MethodDescriptor<Empty, RelationChangeResponse> getRelationMethod;
    public static volatile MethodDescriptor<Empty, RelationChangeResponse> pauseSharingMethod;

    public static final class SharingRelationStub extends AbstractAsyncStub<SharingRelationStub> {
        /**
         * gRPC's AbstractStub calls build() whenever a with-method needs a copy with changed call
         * options, so build() must return a new stub of this same type.
         */
        @Override
        public SharingRelationStub build(Channel channel, CallOptions callOptions) {
            return new SharingRelationStub(channel, callOptions);
        }

        public SharingRelationStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public SharingRelationStub(Channel channel, CallOptions callOptions, RelationMethods marker) {
            super(channel, callOptions);
        }
    }
}
