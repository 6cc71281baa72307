/*
 * Receives binder transactions and routes each known code to handling for one request type. Every
 * case reads its request through l3.a with that type's CREATOR, then reads a strong binder and
 * turns it into an mi: the local object when queryLocalInterface finds one that is an mi,
 * otherwise a new ki around the binder, or null when no binder was sent. Eleven codes then call a
 * method on this object cast to ei. The other twenty-one check request fields, wrap the callbacks
 * in an ai with ei.a, and send a request built from those fields to field a or method e of the mg
 * held in ei's b_5. A handled code writes a no-exception reply and returns true, and an unknown
 * code returns false.
 */
package b.i.a.d.e.f;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

// IFirebaseAuthService 스텁: 트랜잭션 코드에 따라 요청을 ei 구현으로 넘긴다
public abstract class oi extends m2 implements pi {
    /**
     * Supplies m2's constructor with the IFirebaseAuthService descriptor string.
     */
    public oi() {
        super("com.google.firebase.auth.api.internal.IFirebaseAuthService");
    }

    /**
     * Dispatches one incoming transaction. code selects the case, parcel holds the arguments in
     * the order the caller wrote them, reply receives only the no-exception marker, and flags is
     * never read. The boolean result reports whether code matched a case.
     */
    @Override
    public final boolean o2(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Within every case the reads from parcel must keep the caller's order, request first and
        // callback binder second. Swapping them would misparse both values.
        switch (code) {
            // Code 101 only unpacks its arguments and passes the xc and the possibly-null
            // callbacks to ei.U0, with no checks here. The cast throws ClassCastException if this
            // stub is not an ei, and the same holds for every case.
            case 101: {
                // l3.a builds the request from parcel using the CREATOR of the expected type, here
                // xc.
                xc request = l3.a(parcel, xc.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                // A null binder leaves the callbacks null, and no ki is created.
                if (binder != null) {
                    // Within one process queryLocalInterface returns the registered local object,
                    // so calls stay direct. Across processes it returns null, and the binder is
                    // wrapped in a new ki instead.
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    // The instanceof test also catches a local object that is not an mi, which is
                    // then wrapped in a ki like a remote binder.
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ((ei) this).U0(request, firebaseAuthCallbacks);
                break;
            }
            // Unlike the delegating cases, code 102 validates before dispatching: the request must
            // be non-null, g non-empty and the callbacks non-null. A failing check throws out of
            // o2 before anything is sent.
            case 102: {
                vd request = l3.a(parcel, vd.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks;
                // Same binder resolution as in code 101, written as an if/else.
                if (binder == null) {
                    firebaseAuthCallbacks = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                // am is built from g and h. Only g was required non-empty, so h may be null or
                // empty here.
                am apiRequest = new am(request.g, request.h);
                // b_5 is the mg that every inline case uses, read from the ei this stub is cast
                // to.
                mg api = service.b_5;
                // Each inline case wraps the caller's callbacks in a fresh ai paired with the
                // static ei.a, and it is this wrapper, not the raw mi, that goes downstream.
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                // Throws NullPointerException if b_5 has not been set, before any request is
                // built.
                Objects.requireNonNull(api);
                Preconditions.checkNotNull(apiRequest);
                Preconditions.checkNotNull(wrappedCallbacks);
                // The am goes to api.a.b with a uf that holds both api and the wrapped callbacks.
                api.a.b(apiRequest, new uf(api, wrappedCallbacks));
                break;
            }
            case 103: {
                td request = l3.a(parcel, td.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ((ei) this).T1(request, firebaseAuthCallbacks);
                break;
            }
            // Code 104 needs h non-empty and g non-null. h becomes the key for api.e, and g, a
            // b.i.d.m.w, travels inside the hg.
            case 104: {
                ne request = l3.a(parcel, ne.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.h);
                Preconditions.checkNotNull(request.g);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.h;
                b.i.d.m.w payload = request.g;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                // These repeat the earlier checks on the same values, so once those have passed
                // they cannot fail.
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotNull(payload);
                Preconditions.checkNotNull(wrappedCallbacks);
                // Here nothing is sent to api.a directly. api.e receives the string h and an hg
                // carrying api, g and the callbacks.
                api.e(key, new hg(api, payload, wrappedCallbacks));
                break;
            }
            // Codes 105 and 106 match except for the object given to api.e, ig here and jg in 106.
            // Both need g and h non-empty. g becomes the key and h the value carried inside, so g
            // = "k", h = "v" calls api.e("k", ig holding "v").
            case 105: {
                gc request = l3.a(parcel, gc.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                Preconditions.checkNotEmpty(request.h);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                String value = request.h;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotEmpty(value);
                Preconditions.checkNotNull(wrappedCallbacks);
                // ig receives api, the value h and the wrapped callbacks.
                api.e(key, new ig(api, value, wrappedCallbacks));
                break;
            }
            // Same checks and flow as code 105, with jg in place of ig.
            case 106: {
                ic request = l3.a(parcel, ic.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                Preconditions.checkNotEmpty(request.h);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                String value = request.h;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotEmpty(value);
                Preconditions.checkNotNull(wrappedCallbacks);
                // jg receives the same three arguments that ig gets in code 105.
                api.e(key, new jg(api, value, wrappedCallbacks));
                break;
            }
            // Code 107 needs g and h non-empty. i is optional and goes into pl unchecked, so it
            // may be null.
            case 107: {
                pc request = l3.a(parcel, pc.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                Preconditions.checkNotEmpty(request.h);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                String value = request.h;
                String extra = request.i;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotEmpty(value);
                Preconditions.checkNotNull(wrappedCallbacks);
                // pl takes g, h and i in that order. Code 116 builds a pl from a single string.
                pl apiRequest = new pl(key, value, extra);
                // Sent through api.a.d with a ve built from api and the callbacks. Code 116 uses
                // the same method with a gg.
                api.a.d(apiRequest, new ve(api, wrappedCallbacks));
                break;
            }
            // Code 108 passes the xd and the possibly-null callbacks to ei.x without checks here.
            case 108: {
                xd request = l3.a(parcel, xd.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ((ei) this).x(request, firebaseAuthCallbacks);
                break;
            }
            // Code 109 checks only the request and g. h may be null or empty and is passed into ck
            // as given.
            case 109: {
                zc request = l3.a(parcel, zc.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                mg api = service.b_5;
                String key = request.g;
                String value = request.h;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotNull(wrappedCallbacks);
                // ck takes g then h.
                ck apiRequest = new ck(key, value);
                // api.a.i gets a cf built from the wrapped callbacks alone, without api.
                api.a.i(apiRequest, new cf(wrappedCallbacks));
                break;
            }
            // Code 111 passes the bd and the possibly-null callbacks to ei.w without checks here.
            case 111: {
                bd request = l3.a(parcel, bd.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ((ei) this).w(request, firebaseAuthCallbacks);
                break;
            }
            // Code 112 passes the dd and the possibly-null callbacks to ei.W0 without checks here.
            case 112: {
                dd request = l3.a(parcel, dd.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ((ei) this).W0(request, firebaseAuthCallbacks);
                break;
            }
            // Code 113 needs only g. api.e gets g as its key and an of holding api and the
            // callbacks.
            case 113: {
                je request = l3.a(parcel, je.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotNull(wrappedCallbacks);
                // of carries no request value, only api and the callbacks.
                api.e(key, new of(api, wrappedCallbacks));
                break;
            }
            // Code 114 reverses the field roles of code 105. Here h is the key for api.e and g is
            // the value carried in qf, and both must be non-empty. For g = "x", h = "y" the call
            // is api.e("y", qf holding "x").
            case 114: {
                le request = l3.a(parcel, le.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                Preconditions.checkNotEmpty(request.h);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                // value comes from g and key from h. Keeping these the right way round matters
                // because api.e is keyed by h in this case only.
                String value = request.g;
                String key = request.h;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(value);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotNull(wrappedCallbacks);
                api.e(key, new qf(api, value, wrappedCallbacks));
                break;
            }
            // Code 115 has the same shape as 113, with ag in place of of.
            case 115: {
                hd request = l3.a(parcel, hd.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotNull(wrappedCallbacks);
                api.e(key, new ag(api, wrappedCallbacks));
                break;
            }
            // Code 116 checks only the request and callbacks. g goes unchecked into the
            // one-argument pl, so a null or empty g reaches api.a.d unchanged.
            case 116: {
                rd request = l3.a(parcel, rd.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotNull(wrappedCallbacks);
                pl apiRequest = new pl(key);
                // gg receives api and the callbacks, like ve in code 107.
                api.a.d(apiRequest, new gg(api, wrappedCallbacks));
                break;
            }
            // Code 117 has the same shape as 113 and 115, using cg.
            case 117: {
                rc request = l3.a(parcel, rc.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotNull(wrappedCallbacks);
                api.e(key, new cg(api, wrappedCallbacks));
                break;
            }
            // Codes 119 and 121 both build an hl and call api.a.f. Here the middle argument is
            // fixed to null and only g is required, while h is optional and goes third. The
            // wrapper is ef, where 121 uses gf.
            case 119: {
                kc request = l3.a(parcel, kc.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                String extra = request.h;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotNull(wrappedCallbacks);
                // For g = "a", h = "b" this builds hl("a", null, "b").
                hl apiRequest = new hl(key, null, extra);
                api.a.f(apiRequest, new ef(wrappedCallbacks));
                break;
            }
            // Code 120 requires only g. h is optional.
            case 120: {
                ec request = l3.a(parcel, ec.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                String value = request.h;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotNull(wrappedCallbacks);
                // nl is created empty and filled field by field. k gets g through checkNotEmpty,
                // which returns the string it checked, and o gets h, which may be null.
                nl apiRequest = new nl();
                apiRequest.k = Preconditions.checkNotEmpty(key);
                apiRequest.o = value;
                // api.a.h gets a kg built from the callbacks alone.
                api.a.h(apiRequest, new kg(wrappedCallbacks));
                break;
            }
            // Code 121 needs g and h non-empty, while i is optional. g = "a", h = "b", i = null
            // gives hl("a", "b", null) sent through api.a.f with a gf.
            case 121: {
                mc request = l3.a(parcel, mc.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                Preconditions.checkNotEmpty(request.h);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                String value = request.h;
                String extra = request.i;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotEmpty(value);
                Preconditions.checkNotNull(wrappedCallbacks);
                hl apiRequest = new hl(key, value, extra);
                api.a.f(apiRequest, new gf(wrappedCallbacks));
                break;
            }
            // Code 122 passes the nd and the possibly-null callbacks to ei.U1 without checks here.
            case 122: {
                nd request = l3.a(parcel, nd.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ((ei) this).U1(request, firebaseAuthCallbacks);
                break;
            }
            // Code 123 passes the be and the possibly-null callbacks to ei.K without checks here.
            case 123: {
                be request = l3.a(parcel, be.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ((ei) this).K(request, firebaseAuthCallbacks);
                break;
            }
            // Code 124 passes the fd and the possibly-null callbacks to ei.y without checks here.
            case 124: {
                fd request = l3.a(parcel, fd.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ((ei) this).y(request, firebaseAuthCallbacks);
                break;
            }
            // Code 126 requires only g. h is a b.i.d.m.a that may be absent.
            case 126: {
                jd request = l3.a(parcel, jd.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                b.i.d.m.a options = request.h;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotNull(wrappedCallbacks);
                // uk is constructed with the literal 4, then g is stored in its field j.
                uk apiRequest = new uk(4);
                apiRequest.j = Preconditions.checkNotEmpty(key);
                // k is set only when options is non-null, so a null h leaves k as the constructor
                // left it.
                if (options != null) {
                    apiRequest.k = Preconditions.checkNotNull(options);
                }
                Preconditions.checkNotNull(apiRequest);
                Preconditions.checkNotNull(wrappedCallbacks);
                // Sent through api.a.j with an eg. Code 135 uses the same method and the same
                // wrapper type.
                api.a.j(apiRequest, new eg(wrappedCallbacks));
                break;
            }
            // Code 127 checks no request field. g is passed to api.a.n as a bare string rather
            // than inside a request object, so a null or empty g reaches it unchanged.
            case 127: {
                pd request = l3.a(parcel, pd.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotNull(wrappedCallbacks);
                api.a.n(key, new dg(wrappedCallbacks));
                break;
            }
            // Code 128 requires only g. h is the b.i.d.m.a options object and i an optional extra
            // string.
            case 128: {
                ld request = l3.a(parcel, ld.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotEmpty(request.g);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                b.i.d.m.a options = request.h;
                String extra = request.i;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotNull(wrappedCallbacks);
                // The uk is built from the options' field o, then g goes into uk.h, options into k
                // and i into l. Code 126 stores g in j instead, and the wrapper here is df.
                uk apiRequest = new uk(options.o);
                apiRequest.h = Preconditions.checkNotEmpty(key);
                apiRequest.k = Preconditions.checkNotNull(options);
                apiRequest.l = extra;
                api.a.j(apiRequest, new df(wrappedCallbacks));
                break;
            }
            // Code 129 passes the zd and the possibly-null callbacks to ei.q1 without checks here.
            case 129: {
                zd request = l3.a(parcel, zd.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ((ei) this).q1(request, firebaseAuthCallbacks);
                break;
            }
            // Code 130 passes the de and the possibly-null callbacks to ei.p2 without checks here.
            case 130: {
                de request = l3.a(parcel, de.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ((ei) this).p2(request, firebaseAuthCallbacks);
                break;
            }
            // Code 131 checks g and h only later, as key and value, and an empty one still throws
            // before api.e is reached. g keys api.e and h travels in an sf.
            case 131: {
                he request = l3.a(parcel, he.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.g;
                String value = request.h;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotEmpty(value);
                Preconditions.checkNotNull(wrappedCallbacks);
                api.e(key, new sf(api, value, wrappedCallbacks));
                break;
            }
            // In code 132, h is the key and g is a b.i.d.m.o whose own g and h must be non-empty.
            // i is optional.
            case 132: {
                tc request = l3.a(parcel, tc.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.h;
                b.i.d.m.o details = request.g;
                String firstDetail = details.g;
                String secondDetail = details.h;
                String extra = request.i;
                // secondDetail is checked before firstDetail, and either empty value stops the
                // call before ik exists.
                Preconditions.checkNotEmpty(secondDetail);
                Preconditions.checkNotEmpty(firstDetail);
                // ik is built from (h, o.g, o.h, i). For h = "k", o.g = "p", o.h = "q", i = null
                // that is ik("k", "p", "q", null).
                ik apiRequest = new ik(key, firstDetail, secondDetail, extra);
                // lookupKey reads request.h again, the same value already passed to ik as key.
                String lookupKey = request.h;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotNull(apiRequest);
                Preconditions.checkNotNull(wrappedCallbacks);
                // api.e gets h and a wf that carries api, the ik and the callbacks.
                api.e(lookupKey, new wf(api, apiRequest, wrappedCallbacks));
                break;
            }
            // Code 133 passes the fe and the possibly-null callbacks to ei.q2 without checks here.
            case 133: {
                fe request = l3.a(parcel, fe.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ((ei) this).q2(request, firebaseAuthCallbacks);
                break;
            }
            // Code 134 unpacks like 132 but without i, so kk gets (h, o.g, o.h).
            case 134: {
                vc request = l3.a(parcel, vc.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                Preconditions.checkNotNull(firebaseAuthCallbacks);
                mg api = service.b_5;
                String key = request.h;
                b.i.d.m.o details = request.g;
                String firstDetail = details.g;
                String secondDetail = details.h;
                Preconditions.checkNotEmpty(secondDetail);
                Preconditions.checkNotEmpty(firstDetail);
                kk apiRequest = new kk(key, firstDetail, secondDetail);
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotNull(apiRequest);
                Preconditions.checkNotNull(wrappedCallbacks);
                // The kk goes straight to api.a.t with null as its first argument and an xf
                // carrying api and the callbacks, not through api.e as in 132.
                api.a.t(null, apiRequest, new xf(api, wrappedCallbacks));
                break;
            }
            // Code 135 validates before wrapping the callbacks: g and h must be non-empty and i, a
            // b.i.d.m.a, non-null.
            case 135: {
                pe request = l3.a(parcel, pe.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                mi firebaseAuthCallbacks = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    firebaseAuthCallbacks = localInterface instanceof mi ? (mi) localInterface : new ki(binder);
                }
                ei service = (ei) this;
                Preconditions.checkNotNull(request);
                b.i.d.m.a options = request.i;
                String key = request.g;
                String value = request.h;
                Preconditions.checkNotEmpty(key);
                Preconditions.checkNotEmpty(value);
                Preconditions.checkNotNull(options);
                // The uk constructor takes (i, h, g), the reverse of the field order. For g = "a",
                // h = "b" it is uk(options, "b", "a"), so swapping the strings here would exchange
                // their roles.
                uk apiRequest = new uk(options, value, key);
                mg api = service.b_5;
                ai wrappedCallbacks = new ai(firebaseAuthCallbacks, ei.a);
                Objects.requireNonNull(api);
                Preconditions.checkNotNull(apiRequest);
                Preconditions.checkNotNull(wrappedCallbacks);
                api.a.j(apiRequest, new eg(wrappedCallbacks));
                break;
            }
            // Codes with no case return false and leave reply untouched. This includes 110, 118
            // and 125, which lie inside the handled range.
            default:
                return false;
        }
        // Reached only after a case breaks. A case whose check throws never gets here.
        reply.writeNoException();
        // true tells the caller of o2 that this stub handled the code.
        return true;
    }
}
