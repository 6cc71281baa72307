/*
 * Accessor interface that adds no members to MessageLiteOrBuilder, so there are no fields to read.
 */
package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EmptyOrBuilder extends
        MessageLiteOrBuilder {
}
