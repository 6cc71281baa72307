package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Check hasWifi or hasCell first. Unset message getters return default instances, never null.
 */
public interface ConnectionOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return Whether the wifi field is set.
     */
    boolean hasWifi();
    /**
     * @return The wifi.
     */
    NetworkWifi getWifi();

    /**
     * @return Whether the cell field is set.
     */
    boolean hasCell();
    /**
     * @return The cell.
     */
    NetworkCell getCell();
}
