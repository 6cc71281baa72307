/*
 * Bridges the OnLocationChangedListener interface to a LocationChangedDelegate, forwarding each
 * Location passed to onLocationChanged to the delegate unchanged.
 */
package maps;

import android.location.Location;
import android.os.RemoteException;

import external.play.services.base.maps.internal.LocationChangedDelegate;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class LocationSourceAdapter implements LocationSource.OnLocationChangedListener {
    public final LocationChangedDelegate delegate;

    @Override
    public final void onLocationChanged(Location location) {
        try {
            this.delegate.onLocationChanged(location);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public LocationSourceAdapter(LocationChangedDelegate delegate) {
        this.delegate = delegate;
    }
}
