package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.w1;
import com.brivatec.newtruelovebyfahad.GetEffectsQuery$Frame;
import com.ironsource.a0$$ExternalSyntheticOutline0;

import java.util.List;

/**
 * Parses one effect frame. Only title is required; files, tags and baseUrl may be absent or null.
 */
public final class GetEffectsQuery_ResponseAdapter$Frame implements Adapter {

    public static final GetEffectsQuery_ResponseAdapter$Frame INSTANCE = new GetEffectsQuery_ResponseAdapter$Frame();
    public static final List RESPONSE_NAMES = w1.listOf(new String[]{"title", "files", "tags", "baseUrl"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String title = null;
        List files = null;
        String tags = null;
        String baseUrl = null;
        while (true) {
            int selectName = reader.selectName(RESPONSE_NAMES);
            if (selectName == 0) {
                title = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 1) {
                // Each list element goes through the File adapter, so every element must itself
                // carry id, file and effect.
                ObjectAdapter objectAdapter = new ObjectAdapter(GetEffectsQuery_ResponseAdapter$File.INSTANCE, false);
                files = (List) a0$$ExternalSyntheticOutline0.m(Adapters._nullable(objectAdapter), reader, customScalarAdapters);
            } else if (selectName == 2) {
                // Here tags is a single nullable string, not a list.
                tags = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName != 3) {
                // Any index outside 0 to 3 ends the object, and title must have been read by then.
                Intrinsics.checkNotNull(title);
                return new GetEffectsQuery$Frame(title, files, tags, baseUrl);
            } else {
                baseUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }
}
