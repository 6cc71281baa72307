package api.sharing.grpc;

import b0.a.c;
import b0.a.d;
import b0.a.k1.a;
import b0.a.k1.b_2;
import b0.a.o0;

import com.bradanix.api.sharing.v1.model.Empty;
import com.bradanix.api.sharing.v1.model.GuardiansStatus;

public final class GuardiansStatusGrpc {
    /**
     * Volatile static slot that nothing in this class assigns.
     */
    public static volatile o0<Empty, GuardiansStatus> getStatusMethod;

    public static final class GuardiansStatusStub extends a {
        @Override
        public b_2 a(d channel, c callOptions) {
            // Builds a stub of this same type, so withCredentials keeps the GuardiansStatusStub
            // type.
            return new GuardiansStatusStub(channel, callOptions);
        }

        public GuardiansStatusStub(d channel, c callOptions) {
            super(channel, callOptions);
        }

        /**
         * The marker argument is ignored, so this is the same as the two-argument constructor.
         */
        public GuardiansStatusStub(d channel, c callOptions, GuardiansStatusMethods marker) {
            super(channel, callOptions);
        }
    }
}
