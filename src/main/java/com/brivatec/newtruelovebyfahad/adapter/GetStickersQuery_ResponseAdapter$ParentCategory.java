package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.Lists;
import com.brivatec.newtruelovebyfahad.GetStickersQuery$ParentCategory;
import com.brivatec.newtruelovebyfahad.GetStickersQuery$Tag;
import com.ironsource.AdapterHelper;

import java.util.List;

public final class GetStickersQuery_ResponseAdapter$ParentCategory implements Adapter {
    public static final GetStickersQuery_ResponseAdapter$ParentCategory INSTANCE = new GetStickersQuery_ResponseAdapter$ParentCategory();
    /**
     * Branches below follow this order: 0 id, 1 title, 2 tag, 3 stickers.
     */
    public static final List<String> RESPONSE_NAMES = Lists.listOf("id", "title", "tag", "stickers");

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String title = null;
        GetStickersQuery$Tag tag = null;
        List list = null;
        while (true) {
            int selectName = reader.selectName(RESPONSE_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        if (selectName != 3) {
                            // id, title and tag are required and checked in that order, so the
                            // first missing one is the one that throws. stickers may stay null.
                            Intrinsics.checkNotNull(id);
                            Intrinsics.checkNotNull(title);
                            Intrinsics.checkNotNull(tag);
                            return new GetStickersQuery$ParentCategory(id, title, tag, list);
                        }
                        // Sticker elements are nullable, so null entries are kept in the list.
                        list = (List) AdapterHelper.readList(Adapters._nullable(new ObjectAdapter(GetStickersQuery_ResponseAdapter$Sticker.INSTANCE, false)), reader, customScalarAdapters);
                    } else {
                        Adapter stringAdapter = Adapters.StringAdapter;
                        // tag uses a plain ObjectAdapter with no _nullable wrapper, unlike the
                        // sticker elements, so it is read as an object and a JSON null is not
                        // accepted.
                        tag = (GetStickersQuery$Tag) new ObjectAdapter(GetStickersQuery_ResponseAdapter$Tag.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    }
                } else {
                    title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }
}
