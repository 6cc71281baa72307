package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Latitude, longitude and accuracy read as 0.0 when unset. Zero cannot be told apart.
 */
public interface LocationOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The latitude.
     */
    double getLatitude();

    /**
     * @return The longitude.
     */
    double getLongitude();

    /**
     * @return The accuracy.
     */
    double getAccuracy();
}
