/*
 * Delivers one location result to a LocationCallback when a ListenerHolder notifies its listener;
 * failed deliveries are ignored.
 */
package location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationResult;

import vendor.play.services.bundled.locationapi.LocationCallback;

public final class LocationResultNotifier implements ListenerHolder.Notifier<LocationCallback> {
    /**
     * The same result object goes to every listener this notifier is used for.
     */
    public final LocationResult result;

    public LocationResultNotifier(LocationResult result) {
        this.result = result;
    }

    @Override
    public final void notifyListener(LocationCallback listener) {
        listener.onLocationResult(this.result);
    }

    @Override
    public final void onNotifyListenerFailed() {

    }
}
