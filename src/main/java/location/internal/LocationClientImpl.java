/*
 * Location API client that connects to the remote location service and owns a
 * LocationListenerManager for the callbacks registered through it. Removing a callback drops it
 * from the manager's map, clears its holder and tells the service. Disconnecting first unregisters
 * every listener and turns mock mode off, then lets the base client disconnect.
 */
package location.internal;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import vendor.play.services.bundled.locationapi.LocationCallback;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

public final class LocationClientImpl extends GmsClient {
    public final LocationListenerManager listenerManager;

    public LocationClientImpl(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener, String tag) {
        super(context, looper, connectionCallbacks, onConnectionFailedListener, tag, ClientSettings.createDefault(context));
        // Both constructors build the manager on the inherited serviceProvider, so the manager
        // reaches the service through this same client.
        this.listenerManager = new LocationListenerManager(context, serviceProvider);
    }

    public LocationClientImpl(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener, String tag, ClientSettings clientSettings) {
        super(context, looper, connectionCallbacks, onConnectionFailedListener, tag, clientSettings);
        this.listenerManager = new LocationListenerManager(context, serviceProvider);
    }

    public final void removeLocationCallback(ListenerHolder.ListenerKey<LocationCallback> listenerKey, FusedLocationProviderCallback fusedLocationProviderCallback) throws RemoteException {
        LocationListenerManager listenerManager = this.listenerManager;
        // Throws before any state changes if the client is not connected.
        listenerManager.serviceProvider.client.checkConnected();
        Preconditions.checkNotNull(listenerKey, "Invalid null listener key");
        // Removal and the service call both run under the map's lock, so addLocationRequest cannot
        // reuse this key's holder in between.
        synchronized (listenerManager.locationCallbacks) {
            LocationCallbackHolder callbackHolder = listenerManager.locationCallbacks.remove(listenerKey);
            // An unknown key removes nothing and sends nothing to the service.
            if (callbackHolder != null) {
                // Clearing drops the callback from its holder, so it is not called through this
                // holder again.
                synchronized (callbackHolder) {
                    callbackHolder.holder.clear();
                }
                ((GoogleLocationManagerService) listenerManager.serviceProvider.getService()).updateLocationRequestData(LocationRequestUpdateData.createForLocationCallbackHolder(callbackHolder, fusedLocationProviderCallback));
            }
        }
    }

    @Override
    public final void disconnect() {
        // Cleanup and super.disconnect run under the manager's lock, so two disconnects do not
        // interleave.
        synchronized (this.listenerManager) {
            // Unregistering needs a live connection, so it is tried only while connected.
            if (isConnected()) {
                try {
                    LocationListenerManager locationListenerManager = this.listenerManager;
                    locationListenerManager.removeAllListeners();
                    locationListenerManager.disableMockMode();
                } catch (Exception e) {
                    Log.e("LocationClientImpl", "Client disconnected before listeners could be cleaned up", e);
                }
            }
            super.disconnect();
        }
    }
}
