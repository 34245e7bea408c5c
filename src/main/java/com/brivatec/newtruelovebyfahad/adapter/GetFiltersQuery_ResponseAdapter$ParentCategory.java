package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetFiltersQuery$ParentCategory;
import com.brivatec.newtruelovebyfahad.GetFiltersQuery$Tag;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one parent category. Branch indices 0 to 3 are positions in RESPONSE_NAMES, and the
 * constructor takes the values in that same order.
 */
public final class GetFiltersQuery_ResponseAdapter$ParentCategory implements Adapter {
    public static final GetFiltersQuery_ResponseAdapter$ParentCategory INSTANCE = new GetFiltersQuery_ResponseAdapter$ParentCategory();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "title", "tag", "effects"});

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String str2 = null;
        String str3 = null;
        GetFiltersQuery$Tag getFiltersQuery$Tag = null;
        List list = null;
        while (true) {
            int iSelectName = reader.selectName(RESPONSE_NAMES);
            if (iSelectName == 0) {
                str2 = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (iSelectName == 1) {
                str3 = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (iSelectName == 2) {
                GetFiltersQuery_ResponseAdapter$Tag getFiltersQuery_ResponseAdapter$Tag = GetFiltersQuery_ResponseAdapter$Tag.INSTANCE;
                Adapter stringAdapter = Adapters.StringAdapter;
                // The tag object is read without a _nullable wrapper, unlike effects below.
                getFiltersQuery$Tag = (GetFiltersQuery$Tag) new ObjectAdapter(getFiltersQuery_ResponseAdapter$Tag, false).fromJson(reader, customScalarAdapters);
            } else {
                // End of the object. id, title and tag are required, and checkNotNull throws if
                // any was absent. effects may be missing or null and is passed on as null.
                if (iSelectName != 3) {
                    Intrinsics.checkNotNull(str2);
                    Intrinsics.checkNotNull(str3);
                    Intrinsics.checkNotNull(getFiltersQuery$Tag);
                    return new GetFiltersQuery$ParentCategory(str2, str3, getFiltersQuery$Tag, list);
                }
                // A repeated "effects" key replaces the earlier list.
                GetFiltersQuery_ResponseAdapter$Effect getFiltersQuery_ResponseAdapter$Effect = GetFiltersQuery_ResponseAdapter$Effect.INSTANCE;
                // nullable list of nullable effects
                list = (List) Adapters._nullable(new ListAdapter(Adapters._nullable(new ObjectAdapter(getFiltersQuery_ResponseAdapter$Effect, false)))).fromJson(reader, customScalarAdapters);
            }
        }
    }

}
