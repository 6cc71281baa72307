/*
 * Holds an OnMapReadyCallback inside a MapReadyCallbackStub subclass; MapFragmentDelegate creates
 * one per getMapAsync call.
 */
package maps;

import external.play.services.base.maps.internal.MapReadyCallbackStub;

public final class OnMapReadyCallbackWrapper extends MapReadyCallbackStub {

    public final OnMapReadyCallback callback;

    public OnMapReadyCallbackWrapper(OnMapReadyCallback callback) {
        this.callback = callback;
    }
}
