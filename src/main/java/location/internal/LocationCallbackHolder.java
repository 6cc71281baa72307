/*
 * Wraps the ListenerHolder for one LocationCallback so it can be sent to the service as a callback
 * registration; LocationListenerManager keeps one per listener key.
 */
package location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

import vendor.play.services.bundled.locationapi.CallbackRegistrationBase;
import vendor.play.services.bundled.locationapi.LocationCallback;

public final class LocationCallbackHolder extends CallbackRegistrationBase {
    public final ListenerHolder<LocationCallback> holder;

    public LocationCallbackHolder(ListenerHolder<LocationCallback> holder) {
        this.holder = holder;
    }
}
