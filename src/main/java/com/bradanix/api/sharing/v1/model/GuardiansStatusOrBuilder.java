/*
 * Read-only access, shared by a message and its builder, to one map from string keys to Status;
 * getStatusesMap is the current accessor and getStatuses its deprecated alias.
 */
package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface GuardiansStatusOrBuilder extends
        MessageLiteOrBuilder {

    int getStatusesCount();
    boolean containsStatuses(
            String key);
    /**
     * Use {@link #getStatusesMap()} instead.
     */
    @Deprecated
    Map<String, Status>
    getStatuses();
    Map<String, Status>
    getStatusesMap();

    Status getStatusesOrDefault(
            String key,
            Status defaultValue);

    Status getStatusesOrThrow(
            String key);
}
