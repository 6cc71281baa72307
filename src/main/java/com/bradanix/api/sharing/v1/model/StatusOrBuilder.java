package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * locationStatus and online read as defaults when unset. Only location has presence, via
 * hasLocation.
 */
public interface StatusOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for locationStatus.
     */
    int getLocationStatusValue();
    /**
     * @return The locationStatus.
     */
    Status.LocationStatus getLocationStatus();

    /**
     * @return Whether the location field is set.
     */
    boolean hasLocation();
    /**
     * @return The location.
     */
    LocationAndPresenceInfoWithTime getLocation();

    /**
     * @return The online.
     */
    boolean getOnline();
}
