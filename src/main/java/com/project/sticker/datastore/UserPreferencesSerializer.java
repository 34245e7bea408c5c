/*
 * Turns StickerPreferences messages into stream bytes and back for an androidx DataStore. readFrom
 * parses the stream and falls back to the empty default message when the bytes are not a valid
 * message. writeTo writes the message as is. Any other I/O failure is thrown on unchanged. Only
 * the single INSTANCE exists, because the constructor is private.
 */
package com.project.sticker.datastore;

import androidx.annotation.Keep;
import androidx.datastore.core.Serializer;
import kotlin.jvm.internal.Intrinsics;

import com.google.protobuf.InvalidProtocolBufferException;
import com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Keep
public final class UserPreferencesSerializer implements Serializer<StickerPreferences> {
    public static final UserPreferencesSerializer INSTANCE = new UserPreferencesSerializer();
    /**
     * The shared empty message, with no unlocked entries, filled once in the static block.
     */
    private static final StickerPreferences defaultValue;
    public static final int $stable = 0;

    @Override // androidx.datastore.core.Serializer
    public StickerPreferences getDefaultValue() {
        return defaultValue;
    }

    private UserPreferencesSerializer() {
    }

    static {
        StickerPreferences defaultInstance = StickerPreferences.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(defaultInstance, "getDefaultInstance(...)");
        defaultValue = defaultInstance;
    }

    @Override // androidx.datastore.core.Serializer
    public Object readFrom(InputStream inputStream, Continuation<? super StickerPreferences> continuation) {
        try {
            // The inner catch must sit inside the outer one, because
            // InvalidProtocolBufferException is itself an IOException and would otherwise be
            // handled as a plain I/O error.
            try {
                StickerPreferences parseFrom = StickerPreferences.parseFrom(inputStream);
                Intrinsics.checkNotNullExpressionValue(parseFrom, "parseFrom(...)");
                return parseFrom;
            } catch (InvalidProtocolBufferException e) {
                // Corrupt stored bytes read as an empty preference set rather than failing the
                // read, so the previously unlocked list is dropped.
                return getDefaultValue();
            }
        } catch (IOException e) {
            // Read failures other than bad message bytes reach the DataStore caller as the
            // original IOException.
            throw rethrowUnchecked(e);
        }
    }

    @Override // androidx.datastore.core.Serializer
    public Object writeTo(StickerPreferences stickerPreferences, OutputStream outputStream, Continuation<? super Unit> continuation) {
        try {
            stickerPreferences.writeTo(outputStream);
            return Unit.INSTANCE;
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    // Passes checked exceptions on to the Kotlin caller without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the cast is erased, so the
        // checked exception is thrown as is without being declared. The method never returns; its
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
