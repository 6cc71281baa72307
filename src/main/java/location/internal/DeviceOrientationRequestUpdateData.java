/*
 * Carries one update to a device orientation registration across a binder call: an operation code,
 * the request and up to two callback binders. The constructor turns each received IBinder back
 * into an interface object, using the local object when the binder lives in this process and a
 * proxy otherwise. writeToParcel turns them back into binders with asBinder.
 * DeviceOrientationRequestUpdateDataCreator supplies the raw binders it reads from fields 3 and 4.
 */
package location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import vendor.play.services.bundled.locationapi.DeviceOrientationListener;
import vendor.play.services.bundled.locationapi.DeviceOrientationListenerProxy;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "DeviceOrientationRequestUpdateDataCreator")
public final class DeviceOrientationRequestUpdateData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DeviceOrientationRequestUpdateData> CREATOR = new DeviceOrientationRequestUpdateDataCreator();

    @SafeParcelable.Field(defaultValueUnchecked = "DeviceOrientationRequestUpdateData.OPERATION_ADD", id = 1)
    public int operation;

    @SafeParcelable.Field(defaultValueUnchecked = "null", id = 2)
    public DeviceOrientationRequestInternal deviceOrientationRequest;

    @SafeParcelable.Field(defaultValueUnchecked = "null", getter = "getDeviceOrientationListenerBinder", id = 3, type = "android.os.IBinder")
    public DeviceOrientationListener deviceOrientationListener;

    @SafeParcelable.Field(defaultValueUnchecked = "null", getter = "getFusedLocationProviderCallbackBinder", id = 4, type = "android.os.IBinder")
    public FusedLocationProviderCallback fusedLocationCallback;

    @SafeParcelable.Constructor
    public DeviceOrientationRequestUpdateData(@SafeParcelable.Param(id = 1) int operation,
            @SafeParcelable.Param(id = 2) DeviceOrientationRequestInternal deviceOrientationRequest,
            @SafeParcelable.Param(id = 3) IBinder deviceOrientationListener,
            @SafeParcelable.Param(id = 4) IBinder fusedLocationCallback) {
        DeviceOrientationListener listener;
        FusedLocationProviderCallback callback = null;
        this.operation = operation;
        this.deviceOrientationRequest = deviceOrientationRequest;
        // A null binder gives a null listener, so an update may carry no listener at all.
        if (deviceOrientationListener == null) {
            listener = null;
        } else {
            // queryLocalInterface returns the object itself when the binder belongs to this
            // process under that descriptor, so same-process calls skip marshalling; otherwise a
            // proxy wraps the remote binder.
            IInterface localListener = deviceOrientationListener.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
            if (localListener instanceof DeviceOrientationListener) {
                listener = (DeviceOrientationListener) localListener;
            } else {
                listener = new DeviceOrientationListenerProxy(deviceOrientationListener);
            }
        }
        this.deviceOrientationListener = listener;
        // Same conversion for the callback; because callback starts as null, an absent binder
        // leaves the field null.
        if (fusedLocationCallback != null) {
            IInterface localCallback = fusedLocationCallback.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if (localCallback instanceof FusedLocationProviderCallback) {
                callback = (FusedLocationProviderCallback) localCallback;
            } else {
                callback = new FusedLocationProviderCallbackProxy(fusedLocationCallback);
            }
        }
        this.fusedLocationCallback = callback;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        IBinder listenerBinder;
        IBinder callbackBinder = null;
        // Field ids 1 to 4 written here must match the cases in the creator's switch.
        int headerPosition = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.operation);
        SafeParcelWriter.writeParcelable(out, 2, this.deviceOrientationRequest, flags, false);
        // Null interfaces are written as null binders, which the constructor turns back into null
        // fields.
        if (this.deviceOrientationListener == null) {
            listenerBinder = null;
        } else {
            listenerBinder = this.deviceOrientationListener.asBinder();
        }
        SafeParcelWriter.writeIBinder(out, 3, listenerBinder, false);
        if (this.fusedLocationCallback != null) {
            callbackBinder = this.fusedLocationCallback.asBinder();
        }
        SafeParcelWriter.writeIBinder(out, 4, callbackBinder, false);
        SafeParcelWriter.finishObjectHeader(out, headerPosition);
    }
}
