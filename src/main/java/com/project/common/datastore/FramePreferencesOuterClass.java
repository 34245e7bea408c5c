package com.project.common.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.List;

public final class FramePreferencesOuterClass {
    private FramePreferencesOuterClass() {
    }

    public static final class FramePreferences
            extends GeneratedMessageLite<FramePreferences, FramePreferences.Builder>
            implements MessageLiteOrBuilder {
        private static volatile Parser<FramePreferences> PARSER;

        public static final int UNLOCKED_FIELD_NUMBER = 1;
        private int unlockedMemoizedSerializedSize = -1;

        static final FramePreferences DEFAULT_INSTANCE = new FramePreferences();

        private Internal.IntList unlocked_ = GeneratedMessageLite.emptyIntList();

        static {
            GeneratedMessageLite.registerDefaultInstance(FramePreferences.class, DEFAULT_INSTANCE);
        }

        // Appends a value to the unlocked list, copying it first if it is still immutable.
        public static void addUnlocked(FramePreferences preferences, int value) {
            Internal.IntList list = preferences.unlocked_;
            if (!list.isModifiable()) {
                preferences.unlocked_ = GeneratedMessageLite.mutableCopy(list);
            }
            preferences.unlocked_.addInt(value);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new FramePreferences();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001'", new Object[]{"unlocked_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<FramePreferences> parser = PARSER;
                    if (parser == null) {
                        synchronized (FramePreferences.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public final List<Integer> getUnlockedList() {
            return this.unlocked_;
        }

        public static FramePreferences getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static FramePreferences parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FramePreferences, Builder>
                implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder addUnlocked(int value) {
                copyOnWrite();
                FramePreferences.addUnlocked(instance, value);
                return this;
            }
        }
    }
}
