package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * getStrengthValue returns the raw wire number, including ones Strength lacks.
 */
public interface NetworkStrengthOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for strength.
     */
    int getStrengthValue();
    /**
     * @return The strength.
     */
    NetworkStrength.Strength getStrength();
}
