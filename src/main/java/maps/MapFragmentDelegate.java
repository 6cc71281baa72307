/*
 * Pairs a fragment with its remote map fragment delegate and forwards map requests to it. Both are
 * checked for null at construction, so getMapAsync always has a delegate to call.
 */
package maps;

import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import external.play.services.base.dynamic.LifecycleDelegate;
import external.play.services.base.maps.internal.MapFragmentRemoteDelegate;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.maps.model.RuntimeRemoteException;

@VisibleForTesting
public final class MapFragmentDelegate implements LifecycleDelegate {
    public final MapFragmentRemoteDelegate delegate;
    public final Fragment fragment;

    public MapFragmentDelegate(Fragment fragment, MapFragmentRemoteDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
        this.fragment = Preconditions.checkNotNull(fragment);
    }

    public final void getMapAsync(OnMapReadyCallback callback) {
        try {
            // The callback is wrapped in an OnMapReadyCallbackWrapper so the remote side receives
            // a stub type; a RemoteException surfaces as RuntimeRemoteException.
            this.delegate.getMapAsync(new OnMapReadyCallbackWrapper(callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
