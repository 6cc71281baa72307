package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Both members are messages whose getters return default instances when unset, so check
 * has-methods first.
 */
public interface PhoneStateOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return Whether the ringMode field is set.
     */
    boolean hasRingMode();
    /**
     * @return The ringMode.
     */
    RingMode getRingMode();

    /**
     * @return Whether the callState field is set.
     */
    boolean hasCallState();
    /**
     * @return The callState.
     */
    CallState getCallState();
}
