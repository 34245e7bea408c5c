package com.project.filter.datastore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public final class FilterPreferencesOuterClass {
   private FilterPreferencesOuterClass() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public interface FilterPreferencesOrBuilder extends MessageLiteOrBuilder {
      MessageLite getDefaultInstanceForType();

      @NonNull
      List<Integer> getUnlockedList();

      int getUnlockedCount();

      int getUnlocked(int index);
   }

   public static final class FilterPreferences extends GeneratedMessageLite<FilterPreferencesOuterClass.FilterPreferences, FilterPreferencesOuterClass.FilterPreferences.Builder> implements FilterPreferencesOuterClass.FilterPreferencesOrBuilder {
      public static final int UNLOCKED_FIELD_NUMBER = 1;
      private static final FilterPreferencesOuterClass.FilterPreferences DEFAULT_INSTANCE;
      private Internal.IntList unlocked_;
      private int unlockedMemoizedSerializedSize;
      private static volatile Parser<FilterPreferencesOuterClass.FilterPreferences> PARSER;

      private FilterPreferences() {
         this.unlockedMemoizedSerializedSize = -1;
         this.unlocked_ = emptyIntList();
      }

      @NonNull
      public List<Integer> getUnlockedList() {
         return this.unlocked_;
      }

      public int getUnlockedCount() {
         return this.unlocked_.size();
      }

      public int getUnlocked(int index) {
         return this.unlocked_.getInt(index);
      }

      private void ensureUnlockedIsMutable() {
         Internal.IntList tmp = this.unlocked_;
         if (!tmp.isModifiable()) {
            this.unlocked_ = GeneratedMessageLite.mutableCopy(tmp);
         }

      }

      private void setUnlocked(int index, int value) {
         this.ensureUnlockedIsMutable();
         this.unlocked_.setInt(index, value);
      }

      private void addUnlocked(int value) {
         this.ensureUnlockedIsMutable();
         this.unlocked_.addInt(value);
      }

      private void addAllUnlocked(Iterable<? extends Integer> values) {
         this.ensureUnlockedIsMutable();
         AbstractMessageLite.addAll(values, this.unlocked_);
      }

      private void clearUnlocked() {
         this.unlocked_ = emptyIntList();
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences.Builder newBuilder() {
         return (FilterPreferencesOuterClass.FilterPreferences.Builder)DEFAULT_INSTANCE.createBuilder();
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences.Builder newBuilder(@NonNull FilterPreferencesOuterClass.FilterPreferences prototype) {
         return (FilterPreferencesOuterClass.FilterPreferences.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      @NonNull
      public static Parser<FilterPreferencesOuterClass.FilterPreferences> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      @NonNull
      public final Object dynamicMethod(@NonNull GeneratedMessageLite.MethodToInvoke methodToInvoke, @Nullable Object arg0, @Nullable Object arg1) {
         switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
               return new FilterPreferencesOuterClass.FilterPreferences();
            case NEW_BUILDER:
               return new FilterPreferencesOuterClass.FilterPreferences.Builder();
            case BUILD_MESSAGE_INFO:
               Object[] objects = new Object[]{"unlocked_"};
               String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001'";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
               return DEFAULT_INSTANCE;
            case GET_PARSER:
               Parser parser = PARSER;
               if (parser == null) {
                  synchronized(FilterPreferencesOuterClass.FilterPreferences.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }

               return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
               return (byte)1;
            case SET_MEMOIZED_IS_INITIALIZED:
               return null;
            default:
               throw new UnsupportedOperationException();
         }
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences parseFrom(@NonNull ByteString data) throws InvalidProtocolBufferException {
         return (FilterPreferencesOuterClass.FilterPreferences)parseFrom(DEFAULT_INSTANCE, data);
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences parseFrom(@NonNull ByteString data, @NonNull ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (FilterPreferencesOuterClass.FilterPreferences)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences parseFrom(@NonNull ByteBuffer data) throws InvalidProtocolBufferException {
         return (FilterPreferencesOuterClass.FilterPreferences)parseFrom(DEFAULT_INSTANCE, data);
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences parseFrom(@NonNull ByteBuffer data, @NonNull ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (FilterPreferencesOuterClass.FilterPreferences)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences parseFrom(@NonNull byte[] data) throws InvalidProtocolBufferException {
         return (FilterPreferencesOuterClass.FilterPreferences)parseFrom(DEFAULT_INSTANCE, data);
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences parseFrom(@NonNull byte[] data, @NonNull ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (FilterPreferencesOuterClass.FilterPreferences)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences parseFrom(@NonNull InputStream input) throws IOException {
         return (FilterPreferencesOuterClass.FilterPreferences)parseFrom(DEFAULT_INSTANCE, input);
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences parseFrom(@NonNull InputStream input, @NonNull ExtensionRegistryLite extensionRegistry) throws IOException {
         return (FilterPreferencesOuterClass.FilterPreferences)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences parseDelimitedFrom(@NonNull InputStream input) throws IOException {
         return (FilterPreferencesOuterClass.FilterPreferences)parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences parseDelimitedFrom(@NonNull InputStream input, @NonNull ExtensionRegistryLite extensionRegistry) throws IOException {
         return (FilterPreferencesOuterClass.FilterPreferences)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences parseFrom(@NonNull CodedInputStream input) throws IOException {
         return (FilterPreferencesOuterClass.FilterPreferences)parseFrom(DEFAULT_INSTANCE, input);
      }

      @NonNull
      public static FilterPreferencesOuterClass.FilterPreferences parseFrom(@NonNull CodedInputStream input, @NonNull ExtensionRegistryLite extensionRegistry) throws IOException {
         return (FilterPreferencesOuterClass.FilterPreferences)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      static {
         GeneratedMessageLite.registerDefaultInstance(FilterPreferencesOuterClass.FilterPreferences.class, DEFAULT_INSTANCE = new FilterPreferencesOuterClass.FilterPreferences());
      }

      public static final class Builder extends GeneratedMessageLite.Builder<FilterPreferencesOuterClass.FilterPreferences, FilterPreferencesOuterClass.FilterPreferences.Builder> implements FilterPreferencesOuterClass.FilterPreferencesOrBuilder {
         private Builder() {
            super(FilterPreferencesOuterClass.FilterPreferences.DEFAULT_INSTANCE);
         }

         @NonNull
         public List<Integer> getUnlockedList() {
            return Collections.unmodifiableList(((FilterPreferencesOuterClass.FilterPreferences)this.instance).getUnlockedList());
         }

         public int getUnlockedCount() {
            return ((FilterPreferencesOuterClass.FilterPreferences)this.instance).getUnlockedCount();
         }

         public int getUnlocked(int index) {
            return ((FilterPreferencesOuterClass.FilterPreferences)this.instance).getUnlocked(index);
         }

         @NonNull
         public FilterPreferencesOuterClass.FilterPreferences.Builder setUnlocked(int index, int value) {
            this.copyOnWrite();
            ((FilterPreferencesOuterClass.FilterPreferences)this.instance).setUnlocked(index, value);
            return this;
         }

         @NonNull
         public FilterPreferencesOuterClass.FilterPreferences.Builder addUnlocked(int value) {
            this.copyOnWrite();
            ((FilterPreferencesOuterClass.FilterPreferences)this.instance).addUnlocked(value);
            return this;
         }

         @NonNull
         public FilterPreferencesOuterClass.FilterPreferences.Builder addAllUnlocked(@NonNull Iterable<? extends Integer> values) {
            this.copyOnWrite();
            ((FilterPreferencesOuterClass.FilterPreferences)this.instance).addAllUnlocked(values);
            return this;
         }

         @NonNull
         public FilterPreferencesOuterClass.FilterPreferences.Builder clearUnlocked() {
            this.copyOnWrite();
            ((FilterPreferencesOuterClass.FilterPreferences)this.instance).clearUnlocked();
            return this;
         }
      }
   }
}
