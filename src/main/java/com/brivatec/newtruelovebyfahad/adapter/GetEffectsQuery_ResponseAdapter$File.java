package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.w1;
import com.brivatec.newtruelovebyfahad.GetEffectsQuery$File;

import java.util.List;

/**
 * Parses one file entry of a frame. The branch indices follow RESPONSE_NAMES, so reordering that
 * list would put values into the wrong fields.
 */
public final class GetEffectsQuery_ResponseAdapter$File implements Adapter {

    public static final GetEffectsQuery_ResponseAdapter$File INSTANCE = new GetEffectsQuery_ResponseAdapter$File();
    public static final List RESPONSE_NAMES = w1.listOf(new String[]{"id", "file", "effect", "baseUrl"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String file = null;
        String effect = null;
        String baseUrl = null;
        while (true) {
            int selectName = reader.selectName(RESPONSE_NAMES);
            if (selectName == 0) {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 1) {
                file = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 2) {
                effect = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName != 3) {
                Intrinsics.checkNotNull(id);
                Intrinsics.checkNotNull(file);
                Intrinsics.checkNotNull(effect);
                return new GetEffectsQuery$File(id, file, effect, baseUrl);
            } else {
                // baseUrl uses the nullable string adapter, so an explicit null is accepted here,
                // unlike the three required strings.
                baseUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }
}
