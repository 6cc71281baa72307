package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * getModeValue returns the wire number even when Mode lacks it.
 */
public interface RingModeOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for mode.
     */
    int getModeValue();
    /**
     * @return The mode.
     */
    RingMode.Mode getMode();
}
