/*
 * Callback that receives a non-null GoogleMap through onMapReady.
 */
package maps;

import androidx.annotation.RecentlyNonNull;

public interface OnMapReadyCallback {

    void onMapReady(@RecentlyNonNull GoogleMap googleMap);
}
