package com.project.sticker.datastore;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class StickerPreferencesOuterClass {

    public interface StickerPreferencesOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        int getUnlocked(int i);

        int getUnlockedCount();

        List<Integer> getUnlockedList();

        @Override
        boolean isInitialized();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    private StickerPreferencesOuterClass() {
    }

    public static final class StickerPreferences extends GeneratedMessageLite<StickerPreferences, StickerPreferences.Builder> implements StickerPreferencesOrBuilder {
        private static final StickerPreferences DEFAULT_INSTANCE;
        private static volatile Parser PARSER;
        public static final int UNLOCKED_FIELD_NUMBER = 1;
        private int unlockedMemoizedSerializedSize = -1;
        private Internal.IntList unlocked_ = GeneratedMessageLite.emptyIntList();

        private StickerPreferences() {
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new StickerPreferences();
                case NEW_BUILDER:
                    return new Builder(0);
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001'", new Object[]{"unlocked_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (StickerPreferences.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<StickerPreferences>(DEFAULT_INSTANCE);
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

        public static final class Builder extends GeneratedMessageLite.Builder<StickerPreferences, Builder> implements StickerPreferencesOrBuilder {
            public Builder(int i) {
                this();
            }

            private Builder() {
                super(StickerPreferences.DEFAULT_INSTANCE);
            }

            public Builder addAllUnlocked(Iterable<? extends Integer> iterable) {
                copyOnWrite();
                ((StickerPreferences) this.instance).addAllUnlocked(iterable);
                return this;
            }

            public Builder addUnlocked(int i) {
                copyOnWrite();
                ((StickerPreferences) this.instance).addUnlocked(i);
                return this;
            }

            public Builder clearUnlocked() {
                copyOnWrite();
                ((StickerPreferences) this.instance).clearUnlocked();
                return this;
            }

            @Override
            public List<Integer> getUnlockedList() {
                return Collections.unmodifiableList(((StickerPreferences) this.instance).getUnlockedList());
            }

            @Override
            public int getUnlocked(int i) {
                return ((StickerPreferences) this.instance).getUnlocked(i);
            }

            @Override
            public int getUnlockedCount() {
                return ((StickerPreferences) this.instance).getUnlockedCount();
            }

            public Builder setUnlocked(int i, int i2) {
                copyOnWrite();
                ((StickerPreferences) this.instance).setUnlocked(i, i2);
                return this;
            }
        }

        @Override
        public List<Integer> getUnlockedList() {
            return this.unlocked_;
        }

        @Override
        public int getUnlocked(int i) {
            return this.unlocked_.getInt(i);
        }

        @Override
        public int getUnlockedCount() {
            return this.unlocked_.size();
        }

        private void setUnlocked(int i, int i2) {
            ensureUnlockedIsMutable();
            this.unlocked_.setInt(i, i2);
        }

        private void addUnlocked(int i) {
            ensureUnlockedIsMutable();
            this.unlocked_.addInt(i);
        }

        private void addAllUnlocked(Iterable<? extends Integer> iterable) {
            ensureUnlockedIsMutable();
            AbstractMessageLite.addAll(iterable, this.unlocked_);
        }

        private void clearUnlocked() {
            this.unlocked_ = GeneratedMessageLite.emptyIntList();
        }

        private void ensureUnlockedIsMutable() {
            Internal.IntList intList = this.unlocked_;
            if (!intList.isModifiable()) {
                this.unlocked_ = GeneratedMessageLite.mutableCopy(intList);
            }
        }

        static {
            StickerPreferences stickerPreferences = new StickerPreferences();
            DEFAULT_INSTANCE = stickerPreferences;
            GeneratedMessageLite.registerDefaultInstance(StickerPreferences.class, stickerPreferences);
        }

        public static StickerPreferences getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static StickerPreferences parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (StickerPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static StickerPreferences parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (StickerPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static StickerPreferences parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (StickerPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static StickerPreferences parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (StickerPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static StickerPreferences parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (StickerPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static StickerPreferences parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (StickerPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static StickerPreferences parseFrom(InputStream inputStream) throws IOException {
            return (StickerPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static StickerPreferences parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (StickerPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static StickerPreferences parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (StickerPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static StickerPreferences parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (StickerPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(StickerPreferences stickerPreferences) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(stickerPreferences);
        }

        public static StickerPreferences parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (StickerPreferences) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static StickerPreferences parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (StickerPreferences) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
