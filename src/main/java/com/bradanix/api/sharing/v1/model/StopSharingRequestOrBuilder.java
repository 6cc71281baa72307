package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Both getters read the same guardianID field, as decoded text or raw bytes.
 */
public interface StopSharingRequestOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The guardianID.
     */
    String getGuardianID();
    /**
     * @return The bytes for guardianID.
     */
    ByteString
    getGuardianIDBytes();
}
