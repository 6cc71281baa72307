/*
 * Wraps the ProjectionDelegate that GoogleMap.getProjection returns and forwards visible-region
 * queries to it.
 */
package maps;

import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import external.play.services.base.maps.internal.ProjectionDelegate;
import external.play.services.base.maps.model.VisibleRegion;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class Projection {
    public final ProjectionDelegate delegate;

    public Projection(ProjectionDelegate delegate) {
        this.delegate = delegate;
    }

    @RecentlyNonNull
    public final VisibleRegion getVisibleRegion() {
        try {
            // Returns the delegate's VisibleRegion directly; a RemoteException becomes the
            // unchecked RuntimeRemoteException.
            return this.delegate.getVisibleRegion();
        }  catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
