package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Same fields as LocationAndPresenceInfo plus timestamp, which reads 0 when unset. Check
 * has-methods before trusting location or presence.
 */
public interface LocationAndPresenceInfoWithTimeOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The timestamp.
     */
    long getTimestamp();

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
