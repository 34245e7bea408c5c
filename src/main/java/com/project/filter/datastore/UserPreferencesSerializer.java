/*
 * Converts the FilterPreferences protobuf message to and from bytes for AndroidX DataStore through
 * one shared INSTANCE. readFrom parses the stream and falls back to the message's default instance
 * when the bytes are not a valid message, while other I/O errors propagate. writeTo serializes the
 * message onto the stream. Both implement Kotlin suspend functions, so they take a Continuation
 * but complete synchronously and return their result directly as an Object.
 */
package com.project.filter.datastore;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.core.Serializer;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Keep
public final class UserPreferencesSerializer implements Serializer<FilterPreferencesOuterClass.FilterPreferences> {
   @NonNull
   public static final UserPreferencesSerializer INSTANCE = new UserPreferencesSerializer();
   @NonNull
   private static final FilterPreferencesOuterClass.FilterPreferences defaultValue;

   private UserPreferencesSerializer() {
   }

   @NonNull
   public FilterPreferencesOuterClass.FilterPreferences getDefaultValue() {
      return defaultValue;
   }

   @Nullable
   public Object readFrom(@NonNull InputStream input, @NonNull Continuation<? super FilterPreferencesOuterClass.FilterPreferences> continuation) {
      FilterPreferencesOuterClass.FilterPreferences result;
      try {
         FilterPreferencesOuterClass.FilterPreferences preferences = FilterPreferencesOuterClass.FilterPreferences.parseFrom(input);
         result = preferences;
      } catch (InvalidProtocolBufferException e) {
         result = this.getDefaultValue();
      } catch (IOException e) {
         // Other I/O failures are rethrown as they are, so the read fails instead of quietly
         // returning the default.
         throw sneakyThrow(e);
      }

      return result;
   }

   @Nullable
   public Object writeTo(@NonNull FilterPreferencesOuterClass.FilterPreferences t, @NonNull OutputStream output, @NonNull Continuation<? super Unit> continuation) {
      try {
         t.writeTo(output);
      } catch (IOException e) {
         throw sneakyThrow(e);
      }
      // Unit.INSTANCE is the result value a Kotlin suspend function returning Unit must produce.
      return Unit.INSTANCE;
   }

   // Rethrows a checked exception without declaring it, since the Kotlin interface declares none.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original checked exception is thrown unchanged.
      // The RuntimeException return type only lets callers write throw at the call site.
      throw (T) thrown;
   }

   static {
      // The protobuf default instance has an empty unlocked list, so this is the value DataStore
      // falls back on.
      FilterPreferencesOuterClass.FilterPreferences filterPreferences = FilterPreferencesOuterClass.FilterPreferences.getDefaultInstance();
      defaultValue = filterPreferences;
   }
}
