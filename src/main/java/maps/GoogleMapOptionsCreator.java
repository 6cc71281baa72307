/*
 * Rebuilds a GoogleMapOptions from a SafeParcel-encoded Parcel and creates typed arrays of it, as
 * Android's Parcelable.Creator contract requires. createFromParcel reads a header giving where the
 * object ends, then loops over tagged fields up to that position, storing each known field in a
 * local and skipping any unknown id. Fields that never appear keep their starting values, so a
 * parcel holding only some fields still yields an object.
 */
package maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    public GoogleMapOptionsCreator() {
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a GoogleMapOptions array of length i with every slot null.
        return new GoogleMapOptions[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Gives the parcel position just past this object; the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        CameraPosition cameraPosition = null;
        LatLngBounds latLngBounds = null;
        Float f = null;
        Float f2 = null;
        // Byte fields missing from the parcel stay -1 and the int stays 0; the two Float and two
        // object fields stay null.
        byte b = -1;
        byte b2 = -1;
        byte b3 = -1;
        byte b4 = -1;
        byte b5 = -1;
        byte b6 = -1;
        byte b7 = -1;
        byte b8 = -1;
        byte b9 = -1;
        int i = 0;
        byte b10 = -1;
        byte b11 = -1;
        byte b12 = -1;
        while (parcel.dataPosition() < end) {
            // Each field starts with a header holding its id and size, so fields can arrive in any
            // order and each can be read or skipped on its own.
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    b = SafeParcelReader.readByte(parcel, readHeader);
                    break;
                case 3:
                    b2 = SafeParcelReader.readByte(parcel, readHeader);
                    break;
                case 4:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 5:
                    cameraPosition = (CameraPosition) SafeParcelReader.createParcelable(parcel, readHeader, CameraPosition.CREATOR);
                    break;
                case 6:
                    b3 = SafeParcelReader.readByte(parcel, readHeader);
                    break;
                case 7:
                    b4 = SafeParcelReader.readByte(parcel, readHeader);
                    break;
                case 8:
                    b5 = SafeParcelReader.readByte(parcel, readHeader);
                    break;
                case 9:
                    b6 = SafeParcelReader.readByte(parcel, readHeader);
                    break;
                case 10:
                    b7 = SafeParcelReader.readByte(parcel, readHeader);
                    break;
                case 11:
                    b8 = SafeParcelReader.readByte(parcel, readHeader);
                    break;
                case 12:
                    b9 = SafeParcelReader.readByte(parcel, readHeader);
                    break;
                case 14:
                    b10 = SafeParcelReader.readByte(parcel, readHeader);
                    break;
                case 15:
                    b11 = SafeParcelReader.readByte(parcel, readHeader);
                    break;
                case 16:
                    f = SafeParcelReader.readFloatObject(parcel, readHeader);
                    break;
                case 17:
                    f2 = SafeParcelReader.readFloatObject(parcel, readHeader);
                    break;
                case 18:
                    latLngBounds = (LatLngBounds) SafeParcelReader.createParcelable(parcel, readHeader, LatLngBounds.CREATOR);
                    break;
                case 19:
                    b12 = SafeParcelReader.readByte(parcel, readHeader);
                    break;
                default:
                    // Unknown ids, including 13, are skipped by their size, so extra fields do not
                    // break reading.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that reading ended exactly at the object's end; otherwise SafeParcelReader throws
        // instead of returning a misread object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow ascending field id: b comes from id 2, i from id 4, b9 from id 12, b10
        // from id 14, and b12 from id 19 last.
        return new GoogleMapOptions(b, b2, i, cameraPosition, b3, b4, b5, b6, b7, b8, b9, b10, b11, f, f2, latLngBounds, b12);
    }
}
