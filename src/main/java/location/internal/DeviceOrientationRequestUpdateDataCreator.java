/*
 * Rebuilds DeviceOrientationRequestUpdateData from a safe-parcel. It reads tagged fields until the
 * object's end and passes the raw binders to the constructor, which wraps them.
 */
package location.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceOrientationRequestUpdateDataCreator implements Parcelable.Creator<DeviceOrientationRequestUpdateData> {
    public DeviceOrientationRequestUpdateDataCreator() {
    }

    @Override
    public final DeviceOrientationRequestUpdateData createFromParcel(Parcel in) {
        int parcelEnd = SafeParcelReader.validateObjectHeader(in);
        // Defaults for missing fields: operation 1, and null for the request and for both binders.
        int operation = 1;
        DeviceOrientationRequestInternal deviceOrientationRequest = null;
        IBinder deviceOrientationListener = null;
        IBinder fusedLocationCallback = null;
        while (in.dataPosition() < parcelEnd) {
            int fieldHeader = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    operation = SafeParcelReader.readInt(in, fieldHeader);
                    break;
                case 2:
                    // Field 2 is itself a safe-parcel object and is read with the nested creator,
                    // which checks its own header.
                    deviceOrientationRequest = (DeviceOrientationRequestInternal) SafeParcelReader.createParcelable(in, fieldHeader, DeviceOrientationRequestInternal.CREATOR);
                    break;
                case 3:
                    // Both callbacks arrive as plain IBinder objects; the constructor, not this
                    // reader, turns them into interfaces.
                    deviceOrientationListener = SafeParcelReader.readIBinder(in, fieldHeader);
                    break;
                case 4:
                    fusedLocationCallback = SafeParcelReader.readIBinder(in, fieldHeader);
                    break;
                default:
                    // Unknown ids are skipped, so parcels with more fields can still be read.
                    SafeParcelReader.skipUnknownField(in, fieldHeader);
                    break;
            }
        }
        // Throws if reading did not finish at the end offset.
        SafeParcelReader.ensureAtEnd(in, parcelEnd);
        return new DeviceOrientationRequestUpdateData(operation, deviceOrientationRequest, deviceOrientationListener, fusedLocationCallback);
    }

    @Override
    public final DeviceOrientationRequestUpdateData[] newArray(int size) {
        return new DeviceOrientationRequestUpdateData[size];
    }
}
