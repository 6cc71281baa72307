/*
 * Replaces the fused location client's methods so location reads, update requests and their
 * removal go to LocationHost. Reads pass along the application context of the real client object.
 * Callback requests pass the callback and the looper it should run on, and PendingIntent requests
 * pass the intent. Each removal passes the same kind of key its request did.
 */
package host.playservices;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Robolectric shadow: the fused location client asks the host stand-in {@link LocationHost}, not Play services. */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {
    /**
     * The client instance Robolectric is shadowing; only its application context is read.
     */
    @RealObject private FusedLocationProviderClient real;

    @Implementation
    protected Task<Location> getLastLocation() {
        return LocationHost.INSTANCE.lastLocation(real.getApplicationContext());
    }

    @Implementation
    protected Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        // A current-location request gets the same answer as a last-location read: priority and
        // the cancellation token are ignored, so even a cancelled token still yields the
        // last-location task.
        return LocationHost.INSTANCE.lastLocation(real.getApplicationContext());
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // The request's interval and priority are dropped; only the callback and its looper reach
        // LocationHost.
        return LocationHost.INSTANCE.requestUpdates(callback, looper);
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        return LocationHost.INSTANCE.requestUpdates(intent);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        return LocationHost.INSTANCE.removeUpdates(callback);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(PendingIntent intent) {
        return LocationHost.INSTANCE.removeUpdates(intent);
    }

    @Implementation
    protected Task<Void> flushLocations() {
        // Nothing is batched here, so a flush has nothing to deliver and completes at once with
        // null.
        return Tasks.forResult(null);
    }
}
