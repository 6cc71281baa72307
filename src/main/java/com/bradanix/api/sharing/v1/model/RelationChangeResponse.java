package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class RelationChangeResponse extends GeneratedMessageLite<RelationChangeResponse, RelationChangeResponse.Builder> implements RelationChangeResponseOrBuilder {
    private int allRelationCase_ = 0;
    private Object allRelation_;
    public static final int GUARDIANRELATIONS_FIELD_NUMBER = 3;
    public static final int RELATION_FIELD_NUMBER = 1;
    public static final int USERRELATIONS_FIELD_NUMBER = 2;
    private static final RelationChangeResponse DEFAULT_INSTANCE;
    private static volatile Parser<RelationChangeResponse> PARSER;
    private MapFieldLite<String, Integer> userRelations_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, Integer> guardianRelations_ = MapFieldLite.emptyMapField();
    private static final Internal.MapAdapter.Converter<Integer, Relation> userRelationsValueConverter = Internal.MapAdapter.newEnumConverter(Relation.internalGetValueMap(), Relation.UNRECOGNIZED);
    private static final Internal.MapAdapter.Converter<Integer, Relation> guardianRelationsValueConverter = Internal.MapAdapter.newEnumConverter(Relation.internalGetValueMap(), Relation.UNRECOGNIZED);

    public static final class GuardianRelationsDefaultEntryHolder {
        public static final MapEntryLite<String, Integer> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.ENUM, Relation.NOT_SHARING.getNumber());

        private GuardianRelationsDefaultEntryHolder() {
        }
    }

    public static final class UserRelationsDefaultEntryHolder {
        public static final MapEntryLite<String, Integer> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.ENUM, Relation.NOT_SHARING.getNumber());

        private UserRelationsDefaultEntryHolder() {
        }
    }

    public enum AllRelation implements Internal.EnumLite {
        NOT_SHARING_ALL(0),
        SHARING_ALL(1),
        NOT_FEELING_SAFE_ALL(2),
        UNRECOGNIZED(-1);
        
        public static final int NOT_FEELING_SAFE_ALL_VALUE = 2;
        public static final int NOT_SHARING_ALL_VALUE = 0;
        public static final int SHARING_ALL_VALUE = 1;
        private static final Internal.EnumLiteMap<AllRelation> internalValueMap = new Internal.EnumLiteMap<AllRelation>() {
            @Override
            public AllRelation findValueByNumber(int number) {
                return AllRelation.forNumber(number);
            }
        };
        private final int value;

        public static final class AllRelationVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new AllRelationVerifier();

            private AllRelationVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return AllRelation.forNumber(number) != null;
            }
        }

        @Deprecated
        public static AllRelation valueOf(int value) {
            return forNumber(value);
        }

        public static AllRelation forNumber(int value) {
            if (value == 0) {
                return NOT_SHARING_ALL;
            }
            if (value == 1) {
                return SHARING_ALL;
            }
            if (value != 2) {
                return null;
            }
            return NOT_FEELING_SAFE_ALL;
        }

        public static Internal.EnumLiteMap<AllRelation> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return AllRelationVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        AllRelation(int value) {
            this.value = value;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RelationChangeResponse, Builder> implements RelationChangeResponseOrBuilder {
        @Override
        public AllRelationCase getAllRelationCase() {
            return ((RelationChangeResponse) this.instance).getAllRelationCase();
        }

        public Builder clearAllRelation() {
            copyOnWrite();
            ((RelationChangeResponse) this.instance).clearAllRelation();
            return this;
        }

        @Override
        public int getRelationValue() {
            return ((RelationChangeResponse) this.instance).getRelationValue();
        }

        public Builder setRelationValue(int value) {
            copyOnWrite();
            ((RelationChangeResponse) this.instance).setRelationValue(value);
            return this;
        }

        @Override
        public AllRelation getRelation() {
            return ((RelationChangeResponse) this.instance).getRelation();
        }

        public Builder setRelation(AllRelation value) {
            copyOnWrite();
            ((RelationChangeResponse) this.instance).setRelation(value);
            return this;
        }

        public Builder clearRelation() {
            copyOnWrite();
            ((RelationChangeResponse) this.instance).clearRelation();
            return this;
        }

        @Override
        public int getUserRelationsCount() {
            return ((RelationChangeResponse) this.instance).getUserRelationsMap().size();
        }

        @Override
        public boolean containsUserRelations(String key) {
            if (key != null) {
                return ((RelationChangeResponse) this.instance).getUserRelationsMap().containsKey(key);
            }
            throw new NullPointerException();
        }

        @Override
        @Deprecated
        public Map<String, Relation> getUserRelations() {
            return getUserRelationsMap();
        }

        @Override
        public Map<String, Relation> getUserRelationsMap() {
            return Collections.unmodifiableMap(((RelationChangeResponse) this.instance).getUserRelationsMap());
        }

        @Override
        public Relation getUserRelationsOrDefault(String key, Relation defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Relation> map = ((RelationChangeResponse) this.instance).getUserRelationsMap();
            return map.containsKey(key) ? (Relation) map.get(key) : defaultValue;
        }

        @Override
        public Relation getUserRelationsOrThrow(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Relation> map = ((RelationChangeResponse) this.instance).getUserRelationsMap();
            if (map.containsKey(key)) {
                return (Relation) map.get(key);
            }
            throw new IllegalArgumentException();
        }

        public Builder clearUserRelations() {
            copyOnWrite();
            ((RelationChangeResponse) this.instance).getMutableUserRelationsMap().clear();
            return this;
        }

        public Builder removeUserRelations(String key) {
            if (key != null) {
                copyOnWrite();
                ((RelationChangeResponse) this.instance).getMutableUserRelationsMap().remove(key);
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        @Deprecated
        public Map<String, Integer> getUserRelationsValue() {
            return getUserRelationsValueMap();
        }

        @Override
        public Map<String, Integer> getUserRelationsValueMap() {
            return Collections.unmodifiableMap(((RelationChangeResponse) this.instance).getUserRelationsValueMap());
        }

        @Override
        public int getUserRelationsValueOrDefault(String key, int defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Integer> map = ((RelationChangeResponse) this.instance).getUserRelationsValueMap();
            return map.containsKey(key) ? ((Integer) map.get(key)).intValue() : defaultValue;
        }

        @Override
        public int getUserRelationsValueOrThrow(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Integer> map = ((RelationChangeResponse) this.instance).getUserRelationsValueMap();
            if (map.containsKey(key)) {
                return ((Integer) map.get(key)).intValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder putUserRelations(String key, Relation value) {
            if (key == null) {
                throw new NullPointerException();
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                copyOnWrite();
                ((RelationChangeResponse) this.instance).getMutableUserRelationsMap().put(key, value);
                return this;
            }
        }

        public Builder putAllUserRelations(Map<String, Relation> values) {
            copyOnWrite();
            ((RelationChangeResponse) this.instance).getMutableUserRelationsMap().putAll(values);
            return this;
        }

        public Builder putUserRelationsValue(String key, int value) {
            if (key != null) {
                copyOnWrite();
                ((RelationChangeResponse) this.instance).getMutableUserRelationsValueMap().put(key, Integer.valueOf(value));
                return this;
            }
            throw new NullPointerException();
        }

        public Builder putAllUserRelationsValue(Map<String, Integer> values) {
            copyOnWrite();
            ((RelationChangeResponse) this.instance).getMutableUserRelationsValueMap().putAll(values);
            return this;
        }

        @Override
        public int getGuardianRelationsCount() {
            return ((RelationChangeResponse) this.instance).getGuardianRelationsMap().size();
        }

        @Override
        public boolean containsGuardianRelations(String key) {
            if (key != null) {
                return ((RelationChangeResponse) this.instance).getGuardianRelationsMap().containsKey(key);
            }
            throw new NullPointerException();
        }

        @Override
        @Deprecated
        public Map<String, Relation> getGuardianRelations() {
            return getGuardianRelationsMap();
        }

        @Override
        public Map<String, Relation> getGuardianRelationsMap() {
            return Collections.unmodifiableMap(((RelationChangeResponse) this.instance).getGuardianRelationsMap());
        }

        @Override
        public Relation getGuardianRelationsOrDefault(String key, Relation defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Relation> map = ((RelationChangeResponse) this.instance).getGuardianRelationsMap();
            return map.containsKey(key) ? (Relation) map.get(key) : defaultValue;
        }

        @Override
        public Relation getGuardianRelationsOrThrow(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Relation> map = ((RelationChangeResponse) this.instance).getGuardianRelationsMap();
            if (map.containsKey(key)) {
                return (Relation) map.get(key);
            }
            throw new IllegalArgumentException();
        }

        public Builder clearGuardianRelations() {
            copyOnWrite();
            ((RelationChangeResponse) this.instance).getMutableGuardianRelationsMap().clear();
            return this;
        }

        public Builder removeGuardianRelations(String key) {
            if (key != null) {
                copyOnWrite();
                ((RelationChangeResponse) this.instance).getMutableGuardianRelationsMap().remove(key);
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        @Deprecated
        public Map<String, Integer> getGuardianRelationsValue() {
            return getGuardianRelationsValueMap();
        }

        @Override
        public Map<String, Integer> getGuardianRelationsValueMap() {
            return Collections.unmodifiableMap(((RelationChangeResponse) this.instance).getGuardianRelationsValueMap());
        }

        @Override
        public int getGuardianRelationsValueOrDefault(String key, int defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Integer> map = ((RelationChangeResponse) this.instance).getGuardianRelationsValueMap();
            return map.containsKey(key) ? ((Integer) map.get(key)).intValue() : defaultValue;
        }

        @Override
        public int getGuardianRelationsValueOrThrow(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Integer> map = ((RelationChangeResponse) this.instance).getGuardianRelationsValueMap();
            if (map.containsKey(key)) {
                return ((Integer) map.get(key)).intValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder putGuardianRelations(String key, Relation value) {
            if (key == null) {
                throw new NullPointerException();
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                copyOnWrite();
                ((RelationChangeResponse) this.instance).getMutableGuardianRelationsMap().put(key, value);
                return this;
            }
        }

        public Builder putAllGuardianRelations(Map<String, Relation> values) {
            copyOnWrite();
            ((RelationChangeResponse) this.instance).getMutableGuardianRelationsMap().putAll(values);
            return this;
        }

        public Builder putGuardianRelationsValue(String key, int value) {
            if (key != null) {
                copyOnWrite();
                ((RelationChangeResponse) this.instance).getMutableGuardianRelationsValueMap().put(key, Integer.valueOf(value));
                return this;
            }
            throw new NullPointerException();
        }

        public Builder putAllGuardianRelationsValue(Map<String, Integer> values) {
            copyOnWrite();
            ((RelationChangeResponse) this.instance).getMutableGuardianRelationsValueMap().putAll(values);
            return this;
        }

        private Builder() {
            super(RelationChangeResponse.DEFAULT_INSTANCE);
        }
    }

    public enum Relation implements Internal.EnumLite {
        NOT_SHARING(0),
        DIRECT_SHARING(1),
        NOT_FEELING_SAFE(2),
        FOREVER_SHARING(3),
        UNRECOGNIZED(-1);
        
        public static final int DIRECT_SHARING_VALUE = 1;
        public static final int FOREVER_SHARING_VALUE = 3;
        public static final int NOT_FEELING_SAFE_VALUE = 2;
        public static final int NOT_SHARING_VALUE = 0;
        private static final Internal.EnumLiteMap<Relation> internalValueMap = new Internal.EnumLiteMap<Relation>() {
            @Override
            public Relation findValueByNumber(int number) {
                return Relation.forNumber(number);
            }
        };
        private final int value;

        public static final class RelationVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new RelationVerifier();

            private RelationVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return Relation.forNumber(number) != null;
            }
        }

        @Deprecated
        public static Relation valueOf(int value) {
            return forNumber(value);
        }

        public static Relation forNumber(int value) {
            if (value == 0) {
                return NOT_SHARING;
            }
            if (value == 1) {
                return DIRECT_SHARING;
            }
            if (value == 2) {
                return NOT_FEELING_SAFE;
            }
            if (value != 3) {
                return null;
            }
            return FOREVER_SHARING;
        }

        public static Internal.EnumLiteMap<Relation> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return RelationVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        Relation(int value) {
            this.value = value;
        }
    }

    public enum AllRelationCase {
        RELATION(1),
        ALLRELATION_NOT_SET(0);
        
        private final int value;

        @Deprecated
        public static AllRelationCase valueOf(int value) {
            return forNumber(value);
        }

        public static AllRelationCase forNumber(int value) {
            if (value == 0) {
                return ALLRELATION_NOT_SET;
            }
            if (value != 1) {
                return null;
            }
            return RELATION;
        }

        public int getNumber() {
            return this.value;
        }

        private AllRelationCase(int value) {
            this.value = value;
        }
    }

    private RelationChangeResponse() {
    }

    @Override
    public AllRelationCase getAllRelationCase() {
        return AllRelationCase.forNumber(this.allRelationCase_);
    }

    private void clearAllRelation() {
        this.allRelationCase_ = 0;
        this.allRelation_ = null;
    }

    @Override
    public int getRelationValue() {
        if (this.allRelationCase_ == 1) {
            return ((Integer) this.allRelation_).intValue();
        }
        return 0;
    }

    private void setRelationValue(int value) {
        this.allRelationCase_ = 1;
        this.allRelation_ = Integer.valueOf(value);
    }

    @Override
    public AllRelation getRelation() {
        if (this.allRelationCase_ != 1) {
            return AllRelation.NOT_SHARING_ALL;
        }
        AllRelation result = AllRelation.forNumber(((Integer) this.allRelation_).intValue());
        if (result == null) {
            return AllRelation.UNRECOGNIZED;
        }
        return result;
    }

    private void setRelation(AllRelation value) {
        this.allRelation_ = Integer.valueOf(value.getNumber());
        this.allRelationCase_ = 1;
    }

    private void clearRelation() {
        if (this.allRelationCase_ == 1) {
            this.allRelationCase_ = 0;
            this.allRelation_ = null;
        }
    }

    private MapFieldLite<String, Integer> internalGetUserRelations() {
        return this.userRelations_;
    }

    private MapFieldLite<String, Integer> internalGetMutableUserRelations() {
        if (!this.userRelations_.isMutable()) {
            this.userRelations_ = this.userRelations_.mutableCopy();
        }
        return this.userRelations_;
    }

    @Override
    public int getUserRelationsCount() {
        return internalGetUserRelations().size();
    }

    @Override
    public boolean containsUserRelations(String key) {
        if (key != null) {
            return internalGetUserRelations().containsKey(key);
        }
        throw new NullPointerException();
    }

    @Override
    @Deprecated
    public Map<String, Relation> getUserRelations() {
        return getUserRelationsMap();
    }

    @Override
    public Map<String, Relation> getUserRelationsMap() {
        return Collections.unmodifiableMap(new Internal.MapAdapter<>(internalGetUserRelations(), userRelationsValueConverter));
    }

    @Override
    public Relation getUserRelationsOrDefault(String key, Relation defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        MapFieldLite<String, Integer> map = internalGetUserRelations();
        return map.containsKey(key) ? (Relation) userRelationsValueConverter.doForward(map.get(key)) : defaultValue;
    }

    @Override
    public Relation getUserRelationsOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        MapFieldLite<String, Integer> map = internalGetUserRelations();
        if (map.containsKey(key)) {
            return (Relation) userRelationsValueConverter.doForward(map.get(key));
        }
        throw new IllegalArgumentException();
    }

    @Override
    @Deprecated
    public Map<String, Integer> getUserRelationsValue() {
        return getUserRelationsValueMap();
    }

    @Override
    public Map<String, Integer> getUserRelationsValueMap() {
        return Collections.unmodifiableMap(internalGetUserRelations());
    }

    @Override
    public int getUserRelationsValueOrDefault(String key, int defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        MapFieldLite<String, Integer> map = internalGetUserRelations();
        return map.containsKey(key) ? ((Integer) map.get(key)).intValue() : defaultValue;
    }

    @Override
    public int getUserRelationsValueOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        MapFieldLite<String, Integer> map = internalGetUserRelations();
        if (map.containsKey(key)) {
            return ((Integer) map.get(key)).intValue();
        }
        throw new IllegalArgumentException();
    }

    private Map<String, Integer> getMutableUserRelationsValueMap() {
        return internalGetMutableUserRelations();
    }

    private Map<String, Relation> getMutableUserRelationsMap() {
        return new Internal.MapAdapter<>(internalGetMutableUserRelations(), userRelationsValueConverter);
    }

    private MapFieldLite<String, Integer> internalGetGuardianRelations() {
        return this.guardianRelations_;
    }

    private MapFieldLite<String, Integer> internalGetMutableGuardianRelations() {
        if (!this.guardianRelations_.isMutable()) {
            this.guardianRelations_ = this.guardianRelations_.mutableCopy();
        }
        return this.guardianRelations_;
    }

    @Override
    public int getGuardianRelationsCount() {
        return internalGetGuardianRelations().size();
    }

    @Override
    public boolean containsGuardianRelations(String key) {
        if (key != null) {
            return internalGetGuardianRelations().containsKey(key);
        }
        throw new NullPointerException();
    }

    @Override
    @Deprecated
    public Map<String, Relation> getGuardianRelations() {
        return getGuardianRelationsMap();
    }

    @Override
    public Map<String, Relation> getGuardianRelationsMap() {
        return Collections.unmodifiableMap(new Internal.MapAdapter<>(internalGetGuardianRelations(), guardianRelationsValueConverter));
    }

    @Override
    public Relation getGuardianRelationsOrDefault(String key, Relation defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        MapFieldLite<String, Integer> map = internalGetGuardianRelations();
        return map.containsKey(key) ? (Relation) guardianRelationsValueConverter.doForward(map.get(key)) : defaultValue;
    }

    @Override
    public Relation getGuardianRelationsOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        MapFieldLite<String, Integer> map = internalGetGuardianRelations();
        if (map.containsKey(key)) {
            return (Relation) guardianRelationsValueConverter.doForward(map.get(key));
        }
        throw new IllegalArgumentException();
    }

    @Override
    @Deprecated
    public Map<String, Integer> getGuardianRelationsValue() {
        return getGuardianRelationsValueMap();
    }

    @Override
    public Map<String, Integer> getGuardianRelationsValueMap() {
        return Collections.unmodifiableMap(internalGetGuardianRelations());
    }

    @Override
    public int getGuardianRelationsValueOrDefault(String key, int defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        MapFieldLite<String, Integer> map = internalGetGuardianRelations();
        return map.containsKey(key) ? ((Integer) map.get(key)).intValue() : defaultValue;
    }

    @Override
    public int getGuardianRelationsValueOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        MapFieldLite<String, Integer> map = internalGetGuardianRelations();
        if (map.containsKey(key)) {
            return ((Integer) map.get(key)).intValue();
        }
        throw new IllegalArgumentException();
    }

    private Map<String, Integer> getMutableGuardianRelationsValueMap() {
        return internalGetMutableGuardianRelations();
    }

    private Map<String, Relation> getMutableGuardianRelationsMap() {
        return new Internal.MapAdapter<>(internalGetMutableGuardianRelations(), guardianRelationsValueConverter);
    }

    public static RelationChangeResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (RelationChangeResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RelationChangeResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RelationChangeResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RelationChangeResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RelationChangeResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RelationChangeResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RelationChangeResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RelationChangeResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RelationChangeResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RelationChangeResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RelationChangeResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RelationChangeResponse parseFrom(InputStream input) throws IOException {
        return (RelationChangeResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RelationChangeResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RelationChangeResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RelationChangeResponse parseDelimitedFrom(InputStream input) throws IOException {
        return (RelationChangeResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RelationChangeResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RelationChangeResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RelationChangeResponse parseFrom(CodedInputStream input) throws IOException {
        return (RelationChangeResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RelationChangeResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RelationChangeResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RelationChangeResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // field names and map entry defaults described by the message info string
                Object[] objects = {"allRelation_", "allRelationCase_", "userRelations_",
                        UserRelationsDefaultEntryHolder.defaultEntry, "guardianRelations_",
                        GuardianRelationsDefaultEntryHolder.defaultEntry};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0003\u0001\0\u0001\u0003\u0003\u0002\0\0\u0001?\0\u00022\u00032", objects);
            }
            case 3:
                return new RelationChangeResponse();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<RelationChangeResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (RelationChangeResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static RelationChangeResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RelationChangeResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        DEFAULT_INSTANCE = new RelationChangeResponse();
        GeneratedMessageLite.registerDefaultInstance(RelationChangeResponse.class, DEFAULT_INSTANCE);
    }
}
