/*
 * Loads the maps creator once per process and stores its factory and resource delegates in
 * DelegateRegistry. initialize returns 0 when the setup succeeds or was already done, and the Play
 * services error code when the creator cannot be loaded; the method is synchronized so concurrent
 * first calls run one at a time.
 */
package maps;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import external.play.services.base.maps.internal.CreatorLoader;
import external.play.services.base.maps.internal.MapsCreator;
import external.play.services.base.shared.delegates.ResourceDelegate;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import support.registry.DelegateRegistry;

public final class MapsInitializer {

    /**
     * Set only after both delegates are stored, so a call that fails leaves it false and the next
     * call runs the setup again.
     */
    public static boolean initialized;

    public static synchronized int initialize(@RecentlyNonNull Context context) {
        MapsCreator reflection;
        Preconditions.checkNotNull(context, "Context is null");
        // For example, a second call after success returns 0 at once without loading the creator.
        if (MapsInitializer.initialized) {
            return 0;
        }
        try {
            reflection = CreatorLoader.getCreator(context);
        } catch (GooglePlayServicesNotAvailableException e) {
            return e.errorCode;
        }
        try {
            // Shared delegates are registered once for the whole process
            DelegateRegistry.factoryDelegate = Preconditions.checkNotNull(reflection.getFactoryDelegate());
            ResourceDelegate mapCreator = reflection.getResourceDelegate();
            // An already registered resource delegate is kept, whereas the factory delegate above
            // is replaced each time this block runs.
            if (DelegateRegistry.resourceDelegate == null) {
                DelegateRegistry.resourceDelegate = Preconditions.checkNotNull(mapCreator, "delegate must not be null");
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        MapsInitializer.initialized = true;
        return 0;
    }
}
