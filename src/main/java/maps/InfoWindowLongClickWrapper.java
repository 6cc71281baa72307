/*
 * Holds an OnInfoWindowLongClickListener inside an InfoWindowLongClickStub subclass so the
 * listener can go where that stub type is required.
 */
package maps;

import external.play.services.base.maps.internal.InfoWindowLongClickStub;

public final class InfoWindowLongClickWrapper extends InfoWindowLongClickStub {
    public final GoogleMap.OnInfoWindowLongClickListener listener;

    public InfoWindowLongClickWrapper(GoogleMap.OnInfoWindowLongClickListener listener) {
        this.listener = listener;
    }
}
