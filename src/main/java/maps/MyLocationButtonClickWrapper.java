/*
 * Holds an OnMyLocationButtonClickListener inside a MyLocationButtonClickStub subclass, keeping
 * the reference as passed, null included.
 */
package maps;

import external.play.services.base.maps.internal.MyLocationButtonClickStub;

public final class MyLocationButtonClickWrapper extends MyLocationButtonClickStub {
    public final GoogleMap.OnMyLocationButtonClickListener listener;

    public MyLocationButtonClickWrapper(GoogleMap.OnMyLocationButtonClickListener listener) {
        this.listener = listener;
    }
}
