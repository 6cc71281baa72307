package api.sharing.grpc;

import b0.a.c;
import b0.a.d;
import b0.a.k1.a;
import b0.a.k1.b_2;
import b0.a.o0;

import com.bradanix.api.sharing.v1.model.Empty;
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfo;

public final class LocationSharingGrpc {
    /**
     * Volatile static slot that nothing in this class assigns.
     */
    public static volatile o0<LocationAndPresenceInfo, Empty> updateLocationMethod;

    public static final class LocationSharingStub extends a {
        @Override
        public b_2 a(d channel, c callOptions) {
            // Builds a stub of this same type, so withCredentials keeps the LocationSharingStub
            // type.
            return new LocationSharingStub(channel, callOptions);
        }

        public LocationSharingStub(d channel, c callOptions) {
            super(channel, callOptions);
        }

        /**
         * The marker argument is ignored, so this is the same as the two-argument constructor.
         */
        public LocationSharingStub(d channel, c callOptions, LocationMethods marker) {
            super(channel, callOptions);
        }
    }
}
