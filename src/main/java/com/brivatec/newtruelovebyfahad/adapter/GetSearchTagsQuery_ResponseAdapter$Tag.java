package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.Lists;
import com.brivatec.newtruelovebyfahad.GetSearchTagsQuery$Tag;
import com.ironsource.AdapterHelper;

import java.util.List;

/**
 * Same shape as the AllTag adapter, one level deeper. Its "tags" holds Tag1 objects, which carry
 * only a title, so nesting stops at that level.
 */
public final class GetSearchTagsQuery_ResponseAdapter$Tag implements Adapter {
    public static final GetSearchTagsQuery_ResponseAdapter$Tag INSTANCE = new GetSearchTagsQuery_ResponseAdapter$Tag();
    public static final List<String> RESPONSE_NAMES = Lists.listOf("title", "tags");

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String title = null;
        List list = null;
        while (true) {
            int selectName = reader.selectName(RESPONSE_NAMES);
            if (selectName == 0) {
                title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName != 1) {
                // Throws NullPointerException when "title" never appeared. list may still be null
                // here.
                Intrinsics.checkNotNull(title);
                return new GetSearchTagsQuery$Tag(title, list);
            } else {
                // Branch indices follow RESPONSE_NAMES, so swapping "title" and "tags" there would
                // swap this branch with the title branch.
                list = (List) AdapterHelper.readList(Adapters._nullable(new ObjectAdapter(GetSearchTagsQuery_ResponseAdapter$Tag1.INSTANCE, false)), reader, customScalarAdapters);
            }
        }
    }
}
