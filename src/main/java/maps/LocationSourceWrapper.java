/*
 * Holds a LocationSource inside a LocationSourceStub subclass, keeping the reference as given.
 */
package maps;

import external.play.services.base.maps.internal.LocationSourceStub;

public final class LocationSourceWrapper extends LocationSourceStub {
    public final LocationSource source;

    public LocationSourceWrapper(LocationSource source) {
        this.source = source;
    }
}
