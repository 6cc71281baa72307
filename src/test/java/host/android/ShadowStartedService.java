package host.android;

import android.app.Service;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowService;

/**
 * Robolectric shadow, the host's part of a service that stops itself: as Android does, the service
 * the host started is destroyed, and the next start creates it again ({@link ShadowBindingContext}).
 */
@Implements(Service.class)
public class ShadowStartedService extends ShadowService {

    @RealObject private Service service;

    @Implementation
    @Override
    protected void stopSelf() {
        super.stopSelf();
        ShadowBindingContext.stop(service);
    }
}
