/*
 * Holds an OnCameraMoveStartedListener inside a CameraMoveStartedStub subclass, keeping the
 * reference exactly as passed in, null included.
 */
package maps;

import external.play.services.base.maps.internal.CameraMoveStartedStub;

public final class CameraMoveStartedWrapper extends CameraMoveStartedStub {
    public final GoogleMap.OnCameraMoveStartedListener listener;

    public CameraMoveStartedWrapper(GoogleMap.OnCameraMoveStartedListener listener) {
        this.listener = listener;
    }
}
