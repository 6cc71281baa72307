/*
 * Delivers a location availability change to a LocationCallback when a ListenerHolder notifies its
 * listener.
 */
package location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;

import vendor.play.services.bundled.locationapi.LocationCallback;

public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier<LocationCallback> {
    /**
     * The same availability object goes to every listener this notifier is used for.
     */
    public final LocationAvailability availability;

    public LocationAvailabilityNotifier(LocationAvailability availability) {
        this.availability = availability;
    }

    @Override
    public final void notifyListener(LocationCallback listener) {
        listener.onLocationAvailability(this.availability);
    }

    /**
     * Failed deliveries are ignored.
     */
    @Override
    public final void onNotifyListenerFailed() {

    }
}
