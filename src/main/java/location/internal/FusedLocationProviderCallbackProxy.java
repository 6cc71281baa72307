/*
 * Client-side proxy for a callback binder that lives outside this process; ServiceProxy holds the
 * binder and its interface descriptor.
 */
package location.internal;

import android.os.IBinder;

public final class FusedLocationProviderCallbackProxy extends ServiceProxy implements FusedLocationProviderCallback {
    public FusedLocationProviderCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
