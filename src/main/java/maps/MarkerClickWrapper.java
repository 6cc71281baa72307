/*
 * Holds an OnMarkerClickListener inside a MarkerClickStub subclass; GoogleMap creates one only for
 * non-null listeners.
 */
package maps;

import external.play.services.base.maps.internal.MarkerClickStub;

public final class MarkerClickWrapper extends MarkerClickStub {
    public final GoogleMap.OnMarkerClickListener listener;

    public MarkerClickWrapper(GoogleMap.OnMarkerClickListener listener) {
        this.listener = listener;
    }
}
