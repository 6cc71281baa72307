/*
 * Read-only view of a response, shared with its builder, holding a relation value inside a oneof
 * plus two string-keyed maps of Relation, one for users and one for guardians. getAllRelationCase
 * reports which oneof member is set. Each map is offered both as Relation enums and as the raw
 * integers sent on the wire, so callers can choose the typed or the numeric form of the same
 * entries.
 */
package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface RelationChangeResponseOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for relation.
     */
    int getRelationValue();
    /**
     * @return The relation.
     */
    RelationChangeResponse.AllRelation getRelation();

    /**
     * The count, contains and lookup methods all read the same userRelations map. OrDefault
     * returns the given fallback for an absent key, while OrThrow fails instead.
     */
    int getUserRelationsCount();
    boolean containsUserRelations(
            String key);
    /**
     * Use {@link #getUserRelationsMap()} instead.
     */
    @Deprecated
    Map<String, RelationChangeResponse.Relation>
    getUserRelations();
    Map<String, RelationChangeResponse.Relation>
    getUserRelationsMap();

    RelationChangeResponse.Relation getUserRelationsOrDefault(
            String key,
            RelationChangeResponse.Relation defaultValue);

    RelationChangeResponse.Relation getUserRelationsOrThrow(
            String key);

    /**
     * Use {@link #getUserRelationsValueMap()} instead.
     */
    @Deprecated
    Map<String, Integer>
    getUserRelationsValue();
    /**
     * Same keys as getUserRelationsMap, but each value is the numeric enum value rather than the
     * Relation constant.
     */
    Map<String, Integer>
    getUserRelationsValueMap();

    int getUserRelationsValueOrDefault(
            String key,
            int defaultValue);

    int getUserRelationsValueOrThrow(
            String key);

    /**
     * Mirrors the userRelations accessors above, but reads the separate guardianRelations map.
     */
    int getGuardianRelationsCount();
    boolean containsGuardianRelations(
            String key);
    /**
     * Use {@link #getGuardianRelationsMap()} instead.
     */
    @Deprecated
    Map<String, RelationChangeResponse.Relation>
    getGuardianRelations();
    Map<String, RelationChangeResponse.Relation>
    getGuardianRelationsMap();

    RelationChangeResponse.Relation getGuardianRelationsOrDefault(
            String key,
            RelationChangeResponse.Relation defaultValue);

    RelationChangeResponse.Relation getGuardianRelationsOrThrow(
            String key);

    /**
     * Use {@link #getGuardianRelationsValueMap()} instead.
     */
    @Deprecated
    Map<String, Integer>
    getGuardianRelationsValue();
    Map<String, Integer>
    getGuardianRelationsValueMap();

    int getGuardianRelationsValueOrDefault(
            String key,
            int defaultValue);

    int getGuardianRelationsValueOrThrow(
            String key);

    /**
     * Shows which member of the oneof holding relation is set; under protobuf rules getRelation
     * yields the default value when relation is not the active member.
     */
    public RelationChangeResponse.AllRelationCase getAllRelationCase();
}
