package host.playservices;

import android.content.Context;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.zzf;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of the maps client's lookup of Play services' maps creator
 * (play-services-maps 18.0.2, {@code com.google.android.gms.maps.internal.zzca}): the host stand-in
 * {@link MapsHost} answers in its place.
 */
@Implements(className = "com.google.android.gms.maps.internal.zzca")
public class ShadowMapsCreator {
    @Implementation
    protected static zzf zza(Context context, MapsInitializer.Renderer renderer) {
        return MapsHost.INSTANCE.getCreator();
    }
}
