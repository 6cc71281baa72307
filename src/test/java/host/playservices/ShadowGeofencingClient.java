/*
 * Forwards geofence registration and both kinds of removal to GeofencingHost and returns its Task
 * unchanged, so the app's success and failure listeners see whatever that object decides.
 */
package host.playservices;

import android.app.PendingIntent;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric shadow: geofences register with the host stand-in {@link GeofencingHost}. */
@Implements(GeofencingClient.class)
public class ShadowGeofencingClient {
    @Implementation
    protected Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        return GeofencingHost.INSTANCE.add(request, intent);
    }

    @Implementation
    protected Task<Void> removeGeofences(PendingIntent intent) {
        return GeofencingHost.INSTANCE.remove(intent);
    }

    /**
     * Removal by the request ids the app gave its geofences, rather than by the PendingIntent they
     * fire.
     */
    @Implementation
    protected Task<Void> removeGeofences(List<String> requestIds) {
        return GeofencingHost.INSTANCE.remove(requestIds);
    }
}
