package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.w1;
import com.brivatec.newtruelovebyfahad.GetEffectsQuery$Tag;

import java.util.List;

/**
 * Parses the tag object nested in a parent category. Its only field is title, which is required.
 */
public final class GetEffectsQuery_ResponseAdapter$Tag implements Adapter {

    public static final GetEffectsQuery_ResponseAdapter$Tag INSTANCE = new GetEffectsQuery_ResponseAdapter$Tag();
    public static final List RESPONSE_NAMES = w1.listOf("title");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String title = null;
        // A repeated title overwrites the earlier one. If none was read, title stays null and the
        // check below rejects it.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            title = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        Intrinsics.checkNotNull(title);
        return new GetEffectsQuery$Tag(title);
    }
}
