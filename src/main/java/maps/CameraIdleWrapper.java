/*
 * Holds an OnCameraIdleListener inside a CameraIdleStub subclass so GoogleMap can hand the
 * listener to the map delegate.
 */
package maps;

import external.play.services.base.maps.internal.CameraIdleStub;

public final class CameraIdleWrapper extends CameraIdleStub {
    public final GoogleMap.OnCameraIdleListener listener;

    public CameraIdleWrapper(GoogleMap.OnCameraIdleListener listener) {
        this.listener = listener;
    }
}
