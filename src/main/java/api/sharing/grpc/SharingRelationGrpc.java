package api.sharing.grpc;

import b0.a.c;
import b0.a.d;
import b0.a.k1.a;
import b0.a.k1.b_2;
import b0.a.o0;

import com.bradanix.api.sharing.v1.model.Empty;
import com.bradanix.api.sharing.v1.model.RelationChangeResponse;
import com.bradanix.api.sharing.v1.model.StartSharingRequest;
import com.bradanix.api.sharing.v1.model.StopSharingRequest;

public final class SharingRelationGrpc {
    /**
     * Volatile static slots for six calls. All of them answer with RelationChangeResponse, and
     * nothing in this class assigns them.
     */
    public static volatile o0<Empty, RelationChangeResponse> resumeSharingMethod;
    public static volatile o0<Empty, RelationChangeResponse> listRelationsMethod;
    public static volatile o0<StartSharingRequest, RelationChangeResponse> startSharingMethod;
    public static volatile o0<StopSharingRequest, RelationChangeResponse> stopSharingMethod;
    public static volatile o0<Empty, RelationChangeResponse> getRelationMethod;
    public static volatile o0<Empty, RelationChangeResponse> pauseSharingMethod;

    public static final class SharingRelationStub extends a {
        @Override
        public b_2 a(d channel, c callOptions) {
            // Builds a stub of this same type, so withCredentials can return a SharingRelationStub
            // with changed options.
            return new SharingRelationStub(channel, callOptions);
        }

        public SharingRelationStub(d channel, c callOptions) {
            super(channel, callOptions);
        }

        /**
         * The marker argument is ignored, so this behaves like the two-argument constructor.
         */
        public SharingRelationStub(d channel, c callOptions, RelationMethods marker) {
            super(channel, callOptions);
        }
    }
}
