/*
 * Holds a CancelableCallback inside a CancelableCallbackStub subclass; GoogleMap builds one for
 * each animate call, even when the callback is null.
 */
package maps;

import external.play.services.base.maps.internal.CancelableCallbackStub;

public final class CancelableCallbackWrapper extends CancelableCallbackStub {
    public final GoogleMap.CancelableCallback callback;

    public CancelableCallbackWrapper(GoogleMap.CancelableCallback callback) {
        this.callback = callback;
    }
}
