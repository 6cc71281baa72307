/*
 * Declares the calls a client makes on the remote location manager service.
 * LocationManagerServiceProxy implements each call as a binder transaction, and
 * LocationListenerManager and LocationClientImpl reach it through ServiceProvider.getService.
 * Geofence and pending-intent calls report back through GeofencerCallbacks and settings requests
 * through SettingsCallback. Listener registrations travel as LocationRequestUpdateData or
 * DeviceOrientationRequestUpdateData objects.
 */
package location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import vendor.play.services.bundled.locationapi.GeofencingRequest;
import vendor.play.services.bundled.locationapi.LocationRequest;
import vendor.play.services.bundled.locationapi.LocationRequestInternal;

import com.google.android.gms.common.api.internal.IStatusCallback;

public interface GoogleLocationManagerService extends IInterface {
    void addGeofences(GeofencingRequest request, PendingIntent pendingIntent, IStatusCallback listener) throws RemoteException;

    @Deprecated
    Location getLastLocation() throws RemoteException;

    Location getLastLocationForPackage(String packageName) throws RemoteException;

    void removeGeofences(String[] strings, GeofencerCallbacks callback, String packageName) throws RemoteException;

    void removeLocationUpdatesPendingIntent(PendingIntent pendingIntent, GeofencerCallbacks callback, String packageName) throws RemoteException;

    void requestLocationUpdatesCallback(LocationRequestInternal request, SettingsCallback callback, String packageName) throws RemoteException;

    void requestLocationUpdatesPendingIntent(LocationRequest request, PendingIntent pendingIntent, GeofencerCallbacks callback) throws RemoteException;

    /**
     * LocationListenerManager.disableMockMode calls this with false.
     */
    void setMockMode(boolean isEnabled) throws RemoteException;

    void updateDeviceOrientationRequest(DeviceOrientationRequestUpdateData request) throws RemoteException;

    /**
     * Carries both additions and removals of location callbacks, as sent by
     * LocationListenerManager and LocationClientImpl.
     */
    void updateLocationRequestData(LocationRequestUpdateData locationRequestUpdateData) throws RemoteException;
}
