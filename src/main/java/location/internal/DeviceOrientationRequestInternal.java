/*
 * Holds a device orientation request, the client identities it is made for and an optional tag,
 * and converts them to and from a safe-parcel so they can cross a binder call. writeToParcel
 * writes fields 1 to 3 inside one object header. DeviceOrientationRequestInternalCreator reads
 * them back by id and falls back to defaultRequest and defaultClients when a field is absent.
 * Equality compares all three fields, while the hash uses only the request.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.common.text.format.MessageFormatter;
import vendor.play.services.bundled.locationapi.DeviceOrientationRequest;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.Collections;
import java.util.List;

@SafeParcelable.Class(creator = "DeviceOrientationRequestInternalCreator")
public final class DeviceOrientationRequestInternal extends AbstractSafeParcelable {
    /**
     * Shared fallback the creator uses when a parcel has no field 1, so every instance built from
     * such a parcel refers to this one object.
     */
    public static final DeviceOrientationRequest defaultRequest = new DeviceOrientationRequest();

    @VisibleForTesting
    public static final List<ClientIdentity> defaultClients = Collections.emptyList();

    public static final Parcelable.Creator<DeviceOrientationRequestInternal> CREATOR = new DeviceOrientationRequestInternalCreator();

    @SafeParcelable.Field(defaultValueUnchecked = "DeviceOrientationRequestInternal.DEFAULT_DEVICE_ORIENTATION_REQUEST", id = 1)
    public DeviceOrientationRequest deviceOrientationRequest;

    @SafeParcelable.Field(defaultValueUnchecked = "DeviceOrientationRequestInternal.DEFAULT_CLIENTS", id = 2)
    public List<ClientIdentity> clients;

    @SafeParcelable.Field(defaultValueUnchecked = "null", id = 3)
    public String tag;

    @SafeParcelable.Constructor
    public DeviceOrientationRequestInternal(@SafeParcelable.Param(id = 1) DeviceOrientationRequest deviceOrientationRequest,
            @SafeParcelable.Param(id = 2) List<ClientIdentity> clients,
            @SafeParcelable.Param(id = 3) String tag) {
        this.deviceOrientationRequest = deviceOrientationRequest;
        this.clients = clients;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof  DeviceOrientationRequestInternal)) {
            return false;
        }
        final DeviceOrientationRequestInternal request = (DeviceOrientationRequestInternal)object;
        return Objects.equal(this.deviceOrientationRequest, request.deviceOrientationRequest) &&
                Objects.equal(this.clients, request.clients) &&
                Objects.equal(this.tag, request.tag);
    }

    @Override
    public final int hashCode() {
        // Hashes only the request, which stays consistent with equals because equal objects have
        // equal requests; a null request throws NullPointerException here.
        return this.deviceOrientationRequest.hashCode();
    }

    @Override
    public final String toString() {
        String deviceOrientationRequestToString = String.valueOf(this.deviceOrientationRequest);
        String clientsToString = String.valueOf(this.clients);
        String tag = this.tag;
        // The builder is sized from the printed lengths of the request, the clients and the tag
        // before anything is appended.
        int length = deviceOrientationRequestToString.length() + 77;
        StringBuilder builder = new StringBuilder(MessageFormatter.addLength(tag, clientsToString.length() + length));
        return MessageFormatter.appendAndBuild(builder.append("DeviceOrientationRequestInternal{deviceOrientationRequest=").append(deviceOrientationRequestToString).append(", clients=").append(clientsToString), ", tag='", tag, "'}");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginObjectHeader reserves a size slot that finishObjectHeader fills in, so a reader can
        // find where this object ends; the field ids written between them must match the creator's
        // switch cases.
        int headerPosition = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 1, this.deviceOrientationRequest, flags, false);
        SafeParcelWriter.writeTypedList(out, 2, this.clients, false);
        SafeParcelWriter.writeString(out, 3, this.tag, false);
        SafeParcelWriter.finishObjectHeader(out, headerPosition);
    }
}
