package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * getStateValue keeps the raw wire number, even one State does not list.
 */
public interface CallStateOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for state.
     */
    int getStateValue();

    /**
     * @return The state.
     */
    CallState.State getState();
}
