/*
 * Holds a MapLoadedCallback inside a LocationEventSink subclass, keeping the reference exactly as
 * passed in.
 */
package maps;

import external.play.services.base.maps.internal.LocationEventSink;

public final class MapLoadedCallbackWrapper extends LocationEventSink {
    public final GoogleMap.MapLoadedCallback listener;

    public MapLoadedCallbackWrapper(GoogleMap.MapLoadedCallback listener) {
        this.listener = listener;
    }
}
