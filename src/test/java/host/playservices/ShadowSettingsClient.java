/*
 * Answers the app's location settings check from LocationHost, passing the shadowed client's
 * application context. The request, with the settings it asks for, is not passed on.
 */
package host.playservices;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Robolectric shadow: the location settings check asks the host stand-in {@link LocationHost}. */
@Implements(SettingsClient.class)
public class ShadowSettingsClient {
    /**
     * The SettingsClient being shadowed, read only for its application context.
     */
    @RealObject private SettingsClient real;

    @Implementation
    protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return LocationHost.INSTANCE.checkSettings(real.getApplicationContext());
    }
}
