package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetFiltersQuery$Effect;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one effect object. Branch indices 0 to 5 are positions in RESPONSE_NAMES, so reordering
 * that list changes which branch reads which field.
 */
public final class GetFiltersQuery_ResponseAdapter$Effect implements Adapter {
    public static final GetFiltersQuery_ResponseAdapter$Effect INSTANCE = new GetFiltersQuery_ResponseAdapter$Effect();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "title", "effect", "cover", "baseUrl", "tags"});

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        while (true) {
            int iSelectName = reader.selectName(RESPONSE_NAMES);
            if (iSelectName == 0) {
                str2 = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (iSelectName == 1) {
                str3 = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (iSelectName == 2) {
                str4 = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (iSelectName == 3) {
                str5 = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (iSelectName == 4) {
                // baseUrl is the only optional field here; a JSON null or a missing key leaves it
                // null.
                str6 = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Any index past 5 means the object is done. id, title, effect, cover and tags
                // must all have been seen, or checkNotNull throws.
                if (iSelectName != 5) {
                    Intrinsics.checkNotNull(str2);
                    Intrinsics.checkNotNull(str3);
                    Intrinsics.checkNotNull(str4);
                    Intrinsics.checkNotNull(str5);
                    Intrinsics.checkNotNull(arrayList);
                    return new GetFiltersQuery$Effect(str2, str3, str4, str5, str6, arrayList);
                }
                GetFiltersQuery_ResponseAdapter$Tag1 getFiltersQuery_ResponseAdapter$Tag1 = GetFiltersQuery_ResponseAdapter$Tag1.INSTANCE;
                Adapter stringAdapter = Adapters.StringAdapter;
                Adapter adapter = new ObjectAdapter(getFiltersQuery_ResponseAdapter$Tag1, false);
                // Tags are read as a plain array of tag objects, with no _nullable wrapper on the
                // list or its items, unlike the effects and parentCategories lists. An empty array
                // yields an empty list.
                reader.beginArray();
                ArrayList obj = new ArrayList();
                while (reader.hasNext()) {
                    obj.add(adapter.fromJson(reader, customScalarAdapters));
                }
                reader.endArray();
                // A repeated "tags" key replaces the earlier list instead of appending to it.
                arrayList = obj;
            }
        }
    }

}
