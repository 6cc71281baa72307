/*
 * Tracks the listeners a client has registered with the remote location service, keyed by
 * ListenerHolder keys, and sends the matching add and remove updates through ServiceProvider.
 * addLocationRequest registers or reuses one LocationCallbackHolder per key. removeAllListeners
 * unregisters the three kinds of listener and empties their maps, and disableMockMode turns mock
 * mode off on the service. Each map is guarded by synchronizing on the map itself.
 */
package location.internal;

import android.content.Context;
import android.os.RemoteException;

import vendor.play.services.bundled.locationapi.LocationCallback;

import com.google.android.gms.common.api.internal.ListenerHolder;

import java.util.HashMap;
import java.util.Map;

public final class LocationListenerManager {
    public final Map<ListenerHolder.ListenerKey<?>, LocationListenerRegistration> locationListeners = new HashMap();
    public final Map<ListenerHolder.ListenerKey<LocationCallback>, LocationCallbackHolder> locationCallbacks = new HashMap();
    /**
     * disableMockMode calls the service only while this is true.
     */
    public boolean mockEnabled = false;
    public final Map<ListenerHolder.ListenerKey<Object>, LocationSettingsResult> settingsResultListeners = new HashMap();
    public final ServiceProvider serviceProvider;

    public LocationListenerManager(Context context, ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public final void addLocationRequest(LocationRequestParams request, ListenerHolder<LocationCallback> callback, FusedLocationProviderCallback fusedLocationCallback) throws RemoteException {
        // Throws if the client is not connected, before anything is stored.
        this.serviceProvider.client.checkConnected();
        ListenerHolder.ListenerKey<LocationCallback> callbackKey = callback.getListenerKey();
        LocationCallbackHolder callbackHolder;
        // A callback without a key is never stored or sent; the method returns without calling the
        // service.
        if (callbackKey == null) {
            callbackHolder = null;
        } else {
            synchronized (this.locationCallbacks) {
                callbackHolder = (LocationCallbackHolder)this.locationCallbacks.get(callbackKey);
                // A second request for the same key reuses the existing holder, so the service
                // receives the same registration object again rather than a new one.
                if (callbackHolder == null) {
                    callbackHolder = new LocationCallbackHolder(callback);
                }
                this.locationCallbacks.put(callbackKey, callbackHolder);
            }
        }
        // The update is sent with operation 1, the request and the holder; a missing fused
        // callback is sent as a null binder.
        if (callbackHolder == null) {
            return;
        }
        ((GoogleLocationManagerService)this.serviceProvider.getService()).updateLocationRequestData(new LocationRequestUpdateData(1, request, null, null, callbackHolder, fusedLocationCallback != null ? fusedLocationCallback.asBinder() : null));
    }

    public final void removeAllListeners() throws RemoteException {
        synchronized (this.locationListeners) {
            // Each registration is sent with operation 2 before the map is cleared; if a service
            // call throws, the loop stops and this map and the later maps keep their entries.
            for (LocationListenerRegistration registration : this.locationListeners.values()) {
                if (registration != null) {
                    ((GoogleLocationManagerService)this.serviceProvider.getService()).updateLocationRequestData(new LocationRequestUpdateData(2, null, registration, null, null, null));
                }
            }

            this.locationListeners.clear();
        }

        synchronized (this.locationCallbacks) {
            for (LocationCallbackHolder callbackHolder : this.locationCallbacks.values()) {
                if (callbackHolder != null) {
                    ((GoogleLocationManagerService)this.serviceProvider.getService()).updateLocationRequestData(LocationRequestUpdateData.createForLocationCallbackHolder(callbackHolder, null));
                }
            }

            this.locationCallbacks.clear();
        }

        // Settings result listeners are removed through the device orientation call rather than
        // the location request call.
        synchronized (this.settingsResultListeners) {
            for (LocationSettingsResult settingsResult : this.settingsResultListeners.values()) {
                if (settingsResult != null) {
                    ((GoogleLocationManagerService)this.serviceProvider.getService()).updateDeviceOrientationRequest(new DeviceOrientationRequestUpdateData(2, null, settingsResult, null));
                }
            }

            this.settingsResultListeners.clear();
        }
    }

    public final void disableMockMode() throws RemoteException {
        if (this.mockEnabled) {
            // The flag is reset only after the service call returns, so a failed call leaves mock
            // mode recorded as on.
            this.serviceProvider.client.checkConnected();
            ((GoogleLocationManagerService)this.serviceProvider.getService()).setMockMode(false);
            this.mockEnabled = false;
        }

    }
}
