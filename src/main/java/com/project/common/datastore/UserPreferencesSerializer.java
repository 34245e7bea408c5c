/*
 * Stores FramePreferences protobuf messages for AndroidX DataStore through one shared serializer.
 * readFrom parses the stream and falls back to the cached default message when the bytes are not
 * valid protobuf, so bad stored data reads back as defaults instead of failing. writeTo writes the
 * message to the stream and rethrows any failure unchanged through sneakyThrow.
 */
package com.project.common.datastore;

import androidx.annotation.Keep;
import androidx.datastore.core.Serializer;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class UserPreferencesSerializer implements Serializer<FramePreferencesOuterClass.FramePreferences> {
    public static final int $stable = 0;

    /**
     * Sole instance, since the constructor is private.
     */
    public static final UserPreferencesSerializer INSTANCE = new UserPreferencesSerializer();

    private static final FramePreferencesOuterClass.FramePreferences defaultValue;

    @Override // androidx.datastore.core.Serializer
    public Object readFrom(InputStream input, Continuation<? super FramePreferencesOuterClass.FramePreferences> continuation) {
        try {
            FramePreferencesOuterClass.FramePreferences preferences = FramePreferencesOuterClass.FramePreferences.parseFrom(input);
            Intrinsics.checkNotNullExpressionValue(preferences, "parseFrom(...)");
            return preferences;
        } catch (InvalidProtocolBufferException unused) {
            // Only a protobuf parse error is mapped to the default; other exceptions leave the
            // method.
            return getDefaultValue();
        }
    }

    @Override // androidx.datastore.core.Serializer
    public FramePreferencesOuterClass.FramePreferences getDefaultValue() {
        return defaultValue;
    }

    private UserPreferencesSerializer() {
    }

    @Override // androidx.datastore.core.Serializer
    public Object writeTo(FramePreferencesOuterClass.FramePreferences preferences, OutputStream outputStream, Continuation<? super Unit> continuation) {
        try {
            preferences.writeTo(outputStream);
        } catch (Exception e) {
            // The explicit RuntimeException type argument lets a checked exception such as
            // IOException leave writeTo without a throws clause.
            UserPreferencesSerializer.<RuntimeException>sneakyThrow(e);
        }
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        // The cast is erased by generics, so no check happens at runtime and the original
        // throwable is thrown as is.
        throw (T) t;
    }

    static {
        // Resolved once when the class loads and shared by every getDefaultValue call.
        FramePreferencesOuterClass.FramePreferences defaultInstance = FramePreferencesOuterClass.FramePreferences.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(defaultInstance, "getDefaultInstance(...)");
        defaultValue = defaultInstance;
    }
}
