/*
 * Declares a descriptor slot for a call that sends LocationAndPresenceInfo and gets Empty. It also
 * declares an async stub whose build() makes a new stub on the given channel and call options.
 */
package api.sharing.grpc;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractAsyncStub;

import com.bradanix.api.sharing.v1.model.Empty;
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfo;

public final class LocationSharingGrpc {
    /**
     * Nothing in this class assigns it, so it stays null until other code sets it.
     */
    public static volatile MethodDescriptor<LocationAndPresenceInfo, Empty> updateLocationMethod;

    public static final class LocationSharingStub extends AbstractAsyncStub<LocationSharingStub> {
        @Override
        public LocationSharingStub build(Channel channel, CallOptions callOptions) {
            return new LocationSharingStub(channel, callOptions);
        }

        public LocationSharingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public LocationSharingStub(Channel channel, CallOptions callOptions, LocationMethods marker) {
            super(channel, callOptions);
        }
    }
}
