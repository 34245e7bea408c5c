package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.Lists;
import com.brivatec.newtruelovebyfahad.GetSearchTagsQuery$Tag1;

import java.util.List;

public final class GetSearchTagsQuery_ResponseAdapter$Tag1 implements Adapter {
    public static final GetSearchTagsQuery_ResponseAdapter$Tag1 INSTANCE = new GetSearchTagsQuery_ResponseAdapter$Tag1();
    public static final List<String> RESPONSE_NAMES = Lists.listOf("title");

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String title = null;
        // Only index 0 is handled and any other result ends the loop. A repeated "title" keeps the
        // last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // A Tag1 object with no "title" fails here with NullPointerException instead of holding a
        // null title.
        Intrinsics.checkNotNull(title);
        return new GetSearchTagsQuery$Tag1(title);
    }
}
