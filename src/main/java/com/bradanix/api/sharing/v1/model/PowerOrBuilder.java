package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.BoolValue;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * hasPowerSaverEnabled separates unset from false. That presence is why BoolValue wraps it.
 */
public interface PowerOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return Whether the battery field is set.
     */
    boolean hasBattery();
    /**
     * @return The battery.
     */
    Battery getBattery();

    /**
     * @return Whether the powerSaverEnabled field is set.
     */
    boolean hasPowerSaverEnabled();
    /**
     * @return The powerSaverEnabled.
     */
    BoolValue getPowerSaverEnabled();
}
