package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetFiltersQuery$Data;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the top-level response object of the filters query into GetFiltersQuery$Data, keeping only
 * the "parentCategories" field.
 */
public final class GetFiltersQuery_ResponseAdapter$Data implements Adapter {
    public static final GetFiltersQuery_ResponseAdapter$Data INSTANCE = new GetFiltersQuery_ResponseAdapter$Data();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("parentCategories");

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List list = null;
        // The loop runs while the next field is the one listed name. selectName skips any other
        // key, and a repeated key overwrites the earlier list.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            GetFiltersQuery_ResponseAdapter$ParentCategory getFiltersQuery_ResponseAdapter$ParentCategory = GetFiltersQuery_ResponseAdapter$ParentCategory.INSTANCE;
            // nullable list of nullable parent categories
            list = (List) Adapters._nullable(new ListAdapter(Adapters._nullable(new ObjectAdapter(getFiltersQuery_ResponseAdapter$ParentCategory, false)))).fromJson(reader, customScalarAdapters);
        }
        // If the field never appeared, the list stays null and Data is built with null rather than
        // failing.
        return new GetFiltersQuery$Data(list);
    }

}
