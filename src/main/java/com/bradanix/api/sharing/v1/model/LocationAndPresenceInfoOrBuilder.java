package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Check hasLocation and hasPresenceInfo. Unset messages read as default instances,
 * indistinguishable from empty ones.
 */
public interface LocationAndPresenceInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The foreground.
     */
    boolean getForeground();

    /**
     * @return Whether the location field is set.
     */
    boolean hasLocation();
    /**
     * @return The location.
     */
    Location getLocation();

    /**
     * @return Whether the presenceInfo field is set.
     */
    boolean hasPresenceInfo();
    /**
     * @return The presenceInfo.
     */
    PresenceInfo getPresenceInfo();
}
