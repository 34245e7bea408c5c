package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.Lists;
import com.brivatec.newtruelovebyfahad.GetSearchTagsQuery$AllTag;
import com.ironsource.AdapterHelper;

import java.util.List;

/**
 * Reads one entry of "allTags". The index from selectName is a position in RESPONSE_NAMES, so
 * reordering that list changes which branch reads which field.
 */
public final class GetSearchTagsQuery_ResponseAdapter$AllTag implements Adapter {
    public static final GetSearchTagsQuery_ResponseAdapter$AllTag INSTANCE = new GetSearchTagsQuery_ResponseAdapter$AllTag();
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
                // title is required, so an object without "title" throws NullPointerException
                // here. A missing "tags" just leaves list null.
                Intrinsics.checkNotNull(title);
                return new GetSearchTagsQuery$AllTag(title, list);
            } else {
                // Entries are nullable Tag objects. A repeated "tags" key overwrites the earlier
                // list.
                list = (List) AdapterHelper.readList(Adapters._nullable(new ObjectAdapter(GetSearchTagsQuery_ResponseAdapter$Tag.INSTANCE, false)), reader, customScalarAdapters);
            }
        }
    }
}
