package host.playservices;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/** Part of the maps stand-in ({@link MapsHost}): wraps a value that may be null, as Play services does for an unset tag. */
final class NullableWrapper {
    private NullableWrapper() {}

    static IObjectWrapper wrap(Object value) {
        return ObjectWrapper.wrap(value);
    }
}
