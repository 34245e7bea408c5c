/*
 * Turns a JSON value into a FramesFilesKeyChoices by reading it as a string and passing that
 * string to the companion's safeValueOf, which decides which constant comes back.
 */
package com.project.common.utils.enums.serializers;

import com.brivatec.newtruelovebyfahad.type.FramesFilesKeyChoices;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class FramesFilesKeyChoicesDeserializer implements JsonDeserializer<FramesFilesKeyChoices> {

    @Override
    public final FramesFilesKeyChoices deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // The Kotlin intrinsic throws on a null element before getAsString can be reached.
        Intrinsics.checkNotNullParameter(json, "json");
        String asString = json.getAsString();
        Intrinsics.checkNotNull(asString);
        return FramesFilesKeyChoices.Companion.safeValueOf(asString);
    }

}
