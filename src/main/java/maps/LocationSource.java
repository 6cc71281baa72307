/*
 * Declares a location provider: activate receives an OnLocationChangedListener to feed Location
 * objects to, and deactivate is its argument-free counterpart.
 */
package maps;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

public interface LocationSource {

    void activate(@RecentlyNonNull OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {

        void onLocationChanged(@RecentlyNonNull Location location);
    }
}
