/*
 * Rebuilds a DeviceOrientationRequestInternal from a safe-parcel written by its writeToParcel. It
 * reads tagged fields until the object's end offset and passes them to the annotated constructor.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.play.services.bundled.locationapi.DeviceOrientationRequest;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class DeviceOrientationRequestInternalCreator implements Parcelable.Creator<DeviceOrientationRequestInternal> {
    public DeviceOrientationRequestInternalCreator() {
    }

    @Override
    public final DeviceOrientationRequestInternal createFromParcel(Parcel in) {
        // Returns the offset where this object's data ends; the loop below stops there.
        int parcelEnd = SafeParcelReader.validateObjectHeader(in);
        // Fields missing from the parcel keep these values: the shared default request, the shared
        // empty client list and a null tag.
        DeviceOrientationRequest deviceOrientationRequest = DeviceOrientationRequestInternal.defaultRequest;
        List<ClientIdentity> clients = DeviceOrientationRequestInternal.defaultClients;
        String tag = null;
        while (in.dataPosition() < parcelEnd) {
            int fieldHeader = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    deviceOrientationRequest = (DeviceOrientationRequest) SafeParcelReader.createParcelable(in, fieldHeader, DeviceOrientationRequest.CREATOR);
                    break;
                case 2:
                    clients = SafeParcelReader.createTypedList(in, fieldHeader, ClientIdentity.CREATOR);
                    break;
                case 3:
                    tag = SafeParcelReader.createString(in, fieldHeader);
                    break;
                default:
                    // Ids this reader does not know are skipped by their encoded size, so a parcel
                    // with extra fields can still be read.
                    SafeParcelReader.skipUnknownField(in, fieldHeader);
                    break;
            }
        }
        // Fails if the reads went past the object's recorded end.
        SafeParcelReader.ensureAtEnd(in, parcelEnd);
        return new DeviceOrientationRequestInternal(deviceOrientationRequest, clients, tag);
    }

    @Override
    public final DeviceOrientationRequestInternal[] newArray(int size) {
        return new DeviceOrientationRequestInternal[size];
    }
}
