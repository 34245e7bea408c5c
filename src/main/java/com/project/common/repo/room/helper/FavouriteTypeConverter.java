/*
 * Converts between JSON text and GetFeatureScreenQuery.Frame through a single shared instance.
 * fromJson and toJson each return null when given null or when Gson throws.
 */
package com.project.common.repo.room.helper;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery;
import com.brivatec.newtruelovebyfahad.type.FramesFilesKeyChoices;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.project.common.utils.enums.serializers.FramesFilesKeyChoicesDeserializer;

import java.lang.reflect.Type;

@Keep
public final class FavouriteTypeConverter {
    public static final int $stable = 0;
    public static final FavouriteTypeConverter INSTANCE = new FavouriteTypeConverter();

    private FavouriteTypeConverter() {
    }

    @Nullable
    public final GetFeatureScreenQuery.Frame fromJson(@Nullable String json) {
        if (json != null) {
            Gson gson = new Gson();
            // The subclass captures the generic type Frame at runtime, so Gson knows the target
            // class to build.
            Type type = new FrameTypeToken().getType();
            try {
                // Any parse failure, such as malformed JSON, is caught and becomes null instead of
                // propagating.
                return (GetFeatureScreenQuery.Frame) gson.fromJson(json, type);
            } catch (Exception e) {
                return null;
            }

        } else {
            return null;
        }
    }

    @Nullable
    public final String toJson(@Nullable Object obj) {

        if (obj != null) {
            // A new Gson is built on each call, with an adapter registered for
            // FramesFilesKeyChoices.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(FramesFilesKeyChoices.class, new FramesFilesKeyChoicesDeserializer())
                    .create();
            try {
                return gson.toJson(obj);
            } catch (Exception e) {
                return null;
            }

        } else {
            return null;
        }
    }

    /**
     * An empty subclass is enough, because TypeToken reads its type argument from the subclass
     * declaration.
     */
    private static final class FrameTypeToken extends TypeToken<GetFeatureScreenQuery.Frame> {
    }
}
