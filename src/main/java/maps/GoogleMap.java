/*
 * Wraps a MapDelegate and turns public map calls into delegate calls, so each method here is a
 * thin forwarder. Arguments the delegate cannot take directly are converted first: a CameraUpdate
 * gives up its ObjectHandle, and listeners and callbacks are wrapped in stub subclasses. Results
 * coming back are wrapped in Circle, Projection or UiSettings. Each RemoteException from the
 * delegate is rethrown as the unchecked RuntimeRemoteException, so callers handle no checked
 * exceptions.
 */
package maps;

import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import external.play.services.base.maps.internal.MapDelegate;
import external.play.services.base.maps.model.Circle;
import external.play.services.base.maps.model.CircleOptions;
import external.play.services.base.maps.model.Marker;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public class GoogleMap {
    public final MapDelegate delegate;

    /**
     * Filled by getUiSettings on first use and null until then.
     */
    public UiSettings uiSettings;

    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(@RecentlyNonNull Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(@RecentlyNonNull Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(@RecentlyNonNull Marker marker);
    }

    public interface MapLoadedCallback {

    }

    public interface OnMyLocationButtonClickListener {

    }

    public GoogleMap(@RecentlyNonNull MapDelegate delegate) {
        this.delegate = (MapDelegate) Preconditions.checkNotNull(delegate);
    }

    @RecentlyNonNull
    public final Circle addCircle(@RecentlyNonNull CircleOptions options) {
        try {
            Preconditions.checkNotNull(options, "CircleOptions must not be null.");
            // The options are checked before the remote call, so a null argument fails with a
            // NullPointerException carrying the message and never reaches the delegate.
            return new Circle(this.delegate.addCircle(options));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void animateCameraWithDuration(@RecentlyNonNull CameraUpdate update, int durationMs, CancelableCallback callback) {
        try {
            Preconditions.checkNotNull(update, "CameraUpdate must not be null.");
            // The callback is wrapped whether or not it is null, so the delegate always receives a
            // wrapper object here, unlike setOnMarkerClickListener, which passes null through.
            this.delegate.animateCameraWithDuration(update.delegate, durationMs, new CancelableCallbackWrapper(callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void animateCameraWithCallback(@RecentlyNonNull CameraUpdate update, CancelableCallback callback) {
        try {
            Preconditions.checkNotNull(update, "CameraUpdate must not be null.");
            // Same as the timed variant but without a duration; the null check on the update again
            // runs before any remote call.
            this.delegate.animateCameraWithCallback(update.delegate, new CancelableCallbackWrapper(callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @RecentlyNonNull
    public final CameraPosition getCameraPosition() {
        try {
            return this.delegate.getCameraPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @RecentlyNonNull
    public final Projection getProjection() {
        try {
            return new Projection(this.delegate.getProjection());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @RecentlyNonNull
    public final UiSettings getUiSettings() {
        try {
            // Only the first successful call asks the delegate; later calls return the same cached
            // UiSettings instance.
            if (this.uiSettings == null) {
                this.uiSettings = new UiSettings(this.delegate.getUiSettings());
            }
            return this.uiSettings;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setLocationSource(OnCameraIdleListener listener) {
        try {
            // Registers the given listener as the delegate's camera idle listener, wrapped in a
            // CameraIdleWrapper; a null listener is still wrapped.
            this.delegate.setOnCameraIdleListener(new CameraIdleWrapper(listener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        try {
            // Null goes to the delegate as null rather than as a wrapper around null.
            if (listener == null) {
                this.delegate.setOnMarkerClickListener(null);
            } else {
                this.delegate.setOnMarkerClickListener(new MarkerClickWrapper(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        try {
            // The four values go to the delegate unchanged; no range check happens here.
            this.delegate.setPadding(left, top, right, bottom);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
