/*
 * Gives LocationListenerManager access to the client's connection and its remote service.
 */
package location.internal;

import android.os.DeadObjectException;
import android.os.IInterface;

public final class ServiceProvider {
    public final GmsClient client;

    public ServiceProvider(GmsClient client) {
        this.client = client;
    }

    public final IInterface getService() throws DeadObjectException {
        // The cast throws ClassCastException if the client's remote service is of another type.
        return (GoogleLocationManagerService) this.client.getRemoteService();
    }
}
