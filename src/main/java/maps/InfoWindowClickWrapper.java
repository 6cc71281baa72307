/*
 * Holds an OnInfoWindowClickListener inside an InfoWindowClickStub subclass so the listener can go
 * where that stub type is required.
 */
package maps;

import external.play.services.base.maps.internal.InfoWindowClickStub;

public final class InfoWindowClickWrapper extends InfoWindowClickStub {
    public final GoogleMap.OnInfoWindowClickListener listener;

    public InfoWindowClickWrapper(GoogleMap.OnInfoWindowClickListener listener) {
        this.listener = listener;
    }
}
