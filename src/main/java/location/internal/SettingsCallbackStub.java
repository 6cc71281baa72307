/*
 * Receives a location settings response over binder and hands it to the waiting result holder.
 */
package location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import vendor.play.services.bundled.locationapi.LocationSettingsResponse;

public abstract class SettingsCallbackStub extends RemoteStub implements SettingsCallback {
    public SettingsCallbackStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel result, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        LocationSettingsResponse response = (LocationSettingsResponse)ParcelHelper.readParcelable(data, LocationSettingsResponse.CREATOR);
        // Assumes this stub is a SettingsResultHolder; clearing resultHolder afterwards delivers
        // the result once and drops the reference.
        SettingsResultHolder holder = (SettingsResultHolder) this;
        holder.resultHolder.setResult(response);
        holder.resultHolder = null;
        return true;
    }
}
