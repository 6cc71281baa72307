/*
 * Client side of the remote location manager service. Each method writes its arguments into a
 * parcel after the interface token and makes one blocking binder transaction with a fixed code.
 * The write order in each method must match the order in which the service reads, and each code
 * must match its dispatch. Only the two getLastLocation methods read a reply; the others only
 * check the reply for a propagated exception.
 */
package location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import vendor.play.services.bundled.locationapi.GeofencingRequest;
import vendor.play.services.bundled.locationapi.LocationRequest;
import vendor.play.services.bundled.locationapi.LocationRequestInternal;

import com.google.android.gms.common.api.internal.IStatusCallback;

public final class LocationManagerServiceProxy extends ServiceProxy implements GoogleLocationManagerService {
    public LocationManagerServiceProxy(IBinder binder) {
        // The descriptor is written as the interface token at the start of every request parcel.
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void setMockMode(boolean isEnabled) throws RemoteException {
        Parcel data = obtainParcelWithToken();
        // The boolean travels as an int: 1 for true, 0 for false.
        data.writeInt(isEnabled ? 1 : 0);
        transact(12, data);
    }

    @Override
    public final void removeGeofences(String[] geofencesToRemove, GeofencerCallbacks callback, String packageName) throws RemoteException {
        Parcel data = obtainParcelWithToken();
        // The order is string array, callback, then package name; the service reads them in that
        // order.
        data.writeStringArray(geofencesToRemove);
        ParcelHelper.writeInterface(data, callback);
        data.writeString(packageName);
        transact(3, data);
    }

    @Override
    public final void requestLocationUpdatesPendingIntent(LocationRequest request, PendingIntent pendingIntent, GeofencerCallbacks callback) throws RemoteException {
        Parcel data = obtainParcelWithToken();
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeInterface(data, callback);
        transact(57, data);
    }

    @Override
    public final void updateLocationRequestData(LocationRequestUpdateData request) throws RemoteException {
        Parcel data = obtainParcelWithToken();
        ParcelHelper.writeParcelable(data, request);
        transact(59, data);
    }

    @Override
    public final void requestLocationUpdatesCallback(LocationRequestInternal request, SettingsCallback callback, String packageName) throws RemoteException {
        Parcel data = obtainParcelWithToken();
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeInterface(data, callback);
        data.writeString(packageName);
        transact(63, data);
    }

    @Override
    public final Location getLastLocationForPackage(String packageName) throws RemoteException {
        Parcel data = obtainParcelWithToken();
        data.writeString(packageName);
        // data now refers to the reply; transactAndReadReply has already recycled the request
        // parcel, and the reply is recycled here once the location has been read.
        data = transactAndReadReply(80, data);
        Location location = (Location) ParcelHelper.readParcelable(data, Location.CREATOR);
        data.recycle();
        return location;
    }

    @Override
    public final void removeLocationUpdatesPendingIntent(PendingIntent pendingIntent, GeofencerCallbacks callback, String packageName) throws RemoteException {
        Parcel data = obtainParcelWithToken();
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeInterface(data, callback);
        data.writeString(packageName);
        transact(2, data);
    }

    @Override
    public final void updateDeviceOrientationRequest(DeviceOrientationRequestUpdateData request) throws RemoteException {
        Parcel data = obtainParcelWithToken();
        ParcelHelper.writeParcelable(data, request);
        // LocationListenerManager uses this with operation 2 to remove settings result listeners.
        transact(75, data);
    }

    @Override
    public final void addGeofences(GeofencingRequest request, PendingIntent pendingIntent, IStatusCallback callback) throws RemoteException {
        Parcel data = obtainParcelWithToken();
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeInterface(data, callback);
        transact(72, data);
    }

    @Override
    public final Location getLastLocation() throws RemoteException {
        Parcel data = obtainParcelWithToken();
        // The request carries only the token, and the location is read from the reply before the
        // reply is recycled.
        Parcel reply = transactAndReadReply(7, data);
        Location location = (Location) ParcelHelper.readParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }
}
