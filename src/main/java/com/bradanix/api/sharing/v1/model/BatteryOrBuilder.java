package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Level and charging have no presence check, so unset reads as 0 and false.
 */
public interface BatteryOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The level.
     */
    float getLevel();

    /**
     * @return The charging.
     */
    boolean getCharging();
}
