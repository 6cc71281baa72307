/*
 * Receives geofencer results over binder and turns each incoming transaction code into a call on
 * the matching abstract callback method.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GeofencerCallbacksStub extends RemoteStub implements GeofencerCallbacks {
    public GeofencerCallbacksStub() {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel result, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Arguments are read in the order the sender wrote them: a status int, then a
                // string array.
                onAddGeofencesResult(data.readInt(), data.createStringArray());
                break;
            case 2:
                onRemoveGeofencesByRequestIdsResult(data.readInt(), data.createStringArray());
                break;
            case 3:
                // The status is read before the pending intent; reading them in the other order
                // would misparse the data.
                int statusCode = data.readInt();
                PendingIntent pendingIntent = (PendingIntent)ParcelHelper.readParcelable(data, PendingIntent.CREATOR);
                onRemoveGeofencesByPendingIntentResult(statusCode, pendingIntent);
                break;
            default:
                // Returning false reports any other code as not handled.
                return false;
        }
        return true;
    }
}
