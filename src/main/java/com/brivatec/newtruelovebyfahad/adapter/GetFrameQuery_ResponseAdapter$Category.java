package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetFrameQuery$Category;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads a frame category object that holds only "title". Other keys are skipped, and a repeated
 * title keeps the last value.
 */
public final class GetFrameQuery_ResponseAdapter$Category implements Adapter {
    public static final GetFrameQuery_ResponseAdapter$Category INSTANCE = new GetFrameQuery_ResponseAdapter$Category();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("title");

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String strFromJson = null;
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            strFromJson = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // title is required, so a category without it fails here with an exception instead of
        // yielding a null title.
        Intrinsics.checkNotNull(strFromJson);
        return new GetFrameQuery$Category(strFromJson);
    }

}
