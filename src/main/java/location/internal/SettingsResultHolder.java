/*
 * Binder callback that passes one location settings response to a ResultHolder;
 * SettingsCallbackStub sets the result and then clears the field.
 */
package location.internal;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;

import vendor.play.services.bundled.locationapi.LocationSettingsResponse;

public final class SettingsResultHolder extends SettingsCallbackStub {
    public BaseImplementation.ResultHolder<LocationSettingsResponse> resultHolder;

    public SettingsResultHolder(BaseImplementation.ResultHolder<LocationSettingsResponse> resultHolder) {
        // A null holder is rejected at construction, so the first delivery always has a holder to
        // set.
        Preconditions.checkArgument(resultHolder != null, "listener can't be null.");
        this.resultHolder = resultHolder;
    }
}
