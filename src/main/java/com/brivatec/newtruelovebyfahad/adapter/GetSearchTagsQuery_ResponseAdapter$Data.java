package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.Lists;
import com.brivatec.newtruelovebyfahad.GetSearchTagsQuery$Data;
import com.ironsource.AdapterHelper;

import java.util.List;

public final class GetSearchTagsQuery_ResponseAdapter$Data implements Adapter {
    public static final GetSearchTagsQuery_ResponseAdapter$Data INSTANCE = new GetSearchTagsQuery_ResponseAdapter$Data();
    public static final List<String> RESPONSE_NAMES = Lists.listOf("allTags");

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List list = null;
        // Loops while the next selected name is "allTags"; any other result ends the object. If
        // the key never appears, Data gets a null list.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // Each element goes through _nullable, so null entries in the array are kept as nulls.
            list = (List) AdapterHelper.readList(Adapters._nullable(new ObjectAdapter(GetSearchTagsQuery_ResponseAdapter$AllTag.INSTANCE, false)), reader, customScalarAdapters);
        }
        return new GetSearchTagsQuery$Data(list);
    }
}
