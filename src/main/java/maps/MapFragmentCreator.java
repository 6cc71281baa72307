/*
 * Creates the map fragment's delegate on demand and queues map-ready callbacks until it exists.
 * initializeMap works only once the activity and the delegate-created listener are both set and no
 * delegate exists yet. It initializes the maps runtime, asks the loaded creator for a remote
 * fragment delegate, hands a MapFragmentDelegate to the listener, then replays the queued
 * callbacks onto the new delegate.
 */
package maps;

import android.app.Activity;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import external.play.services.base.dynamic.DelegateCreatedHandler;
import external.play.services.base.dynamic.LifecycleHelper;
import external.play.services.base.dynamic.ObjectWrapper;
import external.play.services.base.dynamic.OnDelegateCreatedListener;
import external.play.services.base.maps.internal.CreatorLoader;
import external.play.services.base.maps.internal.MapFragmentRemoteDelegate;
import external.play.services.base.maps.internal.MapsCreator;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

@VisibleForTesting
public final class MapFragmentCreator extends LifecycleHelper<MapFragmentDelegate> {
    public Activity activity;
    public final Fragment fragment;
    public OnDelegateCreatedListener<MapFragmentDelegate> callback;
    /**
     * Callbacks requested before the delegate existed; emptied only after every one has been
     * passed on.
     */
    public final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    @VisibleForTesting
    public MapFragmentCreator(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void initializeMap() {
        // Any missing input or an existing delegate makes this call do nothing, so it can be
        // called each time one of those inputs is set.
        if ((this.activity != null) && (this.callback != null) && (this.delegate == null)) {
            try {
                MapsInitializer.initialize(this.activity);
                MapsCreator reflection = CreatorLoader.getCreator(this.activity);
                MapFragmentRemoteDelegate delegate = reflection.newMapFragmentDelegate(new ObjectWrapper<>(this.activity));
                // If no remote delegate comes back, nothing is handed over and the queue is kept
                // as it was.
                if (delegate == null) {
                    return;
                }
                ((DelegateCreatedHandler) this.callback).onDelegateCreated(new MapFragmentDelegate(this.fragment, delegate));
                // Hand over callbacks that were queued before the delegate existed
                for (OnMapReadyCallback callback : this.pendingCallbacks) {
                    // Uses the inherited delegate field, so the handler call above must have
                    // stored the new delegate there before this loop runs.
                    this.delegate.getMapAsync(callback);
                }
                this.pendingCallbacks.clear();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            } catch (GooglePlayServicesNotAvailableException e1) {
                // Missing Play services end the attempt silently, leaving the queue untouched.
                return;
            }
        }
    }
}
