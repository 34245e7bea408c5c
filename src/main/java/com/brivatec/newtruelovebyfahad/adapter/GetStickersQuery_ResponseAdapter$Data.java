package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.Lists;
import com.brivatec.newtruelovebyfahad.GetStickersQuery$Data;
import com.ironsource.AdapterHelper;

import java.util.List;

public final class GetStickersQuery_ResponseAdapter$Data implements Adapter {
    public static final GetStickersQuery_ResponseAdapter$Data INSTANCE = new GetStickersQuery_ResponseAdapter$Data();
    public static final List<String> RESPONSE_NAMES = Lists.listOf("parentCategories");

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List list = null;
        // Loops while the next selected name is "parentCategories"; anything else ends the object.
        // If the key is absent, Data holds a null list.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // Elements are wrapped in _nullable, so null categories in the array are kept.
            list = (List) AdapterHelper.readList(Adapters._nullable(new ObjectAdapter(GetStickersQuery_ResponseAdapter$ParentCategory.INSTANCE, false)), reader, customScalarAdapters);
        }
        return new GetStickersQuery$Data(list);
    }
}
