package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.Lists;
import com.brivatec.newtruelovebyfahad.GetStickersQuery$Tag;

import java.util.List;

public final class GetStickersQuery_ResponseAdapter$Tag implements Adapter {
    public static final GetStickersQuery_ResponseAdapter$Tag INSTANCE = new GetStickersQuery_ResponseAdapter$Tag();
    public static final List<String> RESPONSE_NAMES = Lists.listOf("title");

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String title = null;
        // Only index 0 ("title") is handled and any other result ends the loop. A repeated key
        // keeps the last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // A Tag object without "title" fails here with NullPointerException.
        Intrinsics.checkNotNull(title);
        return new GetStickersQuery$Tag(title);
    }
}
