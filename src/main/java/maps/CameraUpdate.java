/*
 * Carries the ObjectHandle for a camera change, which GoogleMap's animate methods pass straight to
 * the delegate; a null handle fails here at construction.
 */
package maps;

import external.play.services.base.dynamic.ObjectHandle;

import com.google.android.gms.common.internal.Preconditions;

public final class CameraUpdate {
    public final ObjectHandle delegate;

    public CameraUpdate(ObjectHandle delegate) {
        this.delegate = (ObjectHandle) Preconditions.checkNotNull((Object) delegate);
    }
}
