package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.BoolValue;
import com.google.protobuf.Int32Value;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The Int32Value and BoolValue wrappers give presence, so hasStrength and hasActive separate unset
 * from 0 or false.
 */
public interface NetworkCellOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return Whether the strength field is set.
     */
    boolean hasStrength();
    /**
     * @return The strength.
     */
    Int32Value getStrength();

    /**
     * @return Whether the active field is set.
     */
    boolean hasActive();
    /**
     * @return The active.
     */
    BoolValue getActive();
}
