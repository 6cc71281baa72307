package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.BoolValue;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Check hasStrength and hasActive. The BoolValue wrapper lets unset differ from false.
 */
public interface NetworkWifiOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return Whether the strength field is set.
     */
    boolean hasStrength();
    /**
     * @return The strength.
     */
    NetworkStrength getStrength();

    /**
     * @return Whether the active field is set.
     */
    boolean hasActive();
    /**
     * @return The active.
     */
    BoolValue getActive();
}
