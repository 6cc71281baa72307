package api.sharing.grpc;

import b0.a.c;
import b0.a.d;
import b0.a.k1.a;
import b0.a.k1.b_2;
import b0.a.o0;

import com.bradanix.api.sharing.v1.model.Empty;
import com.bradanix.api.sharing.v1.model.RefreshGuardianRequest;

public final class RefreshGuardianGrpc {
    /**
     * Volatile static slots for two calls. Nothing in this class assigns them.
     */
    public static volatile o0<RefreshGuardianRequest, Empty> refreshGuardianMethod;
    public static volatile o0<Empty, Empty> acknowledgeMethod;

    public static final class RefreshGuardianStub extends a {
        @Override
        public b_2 a(d channel, c callOptions) {
            // Builds a stub of this same type, so withCredentials can return a RefreshGuardianStub
            // with changed options.
            return new RefreshGuardianStub(channel, callOptions);
        }

        public RefreshGuardianStub(d channel, c callOptions) {
            super(channel, callOptions);
        }

        /**
         * The marker argument is ignored, so this behaves like the two-argument constructor.
         */
        public RefreshGuardianStub(d channel, c callOptions, RefreshGuardianMethods marker) {
            super(channel, callOptions);
        }
    }
}
