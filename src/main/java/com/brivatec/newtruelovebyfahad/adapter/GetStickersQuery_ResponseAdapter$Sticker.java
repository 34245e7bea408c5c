package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.Lists;
import com.brivatec.newtruelovebyfahad.GetStickersQuery$Sticker;

import java.util.List;

public final class GetStickersQuery_ResponseAdapter$Sticker implements Adapter {
    public static final GetStickersQuery_ResponseAdapter$Sticker INSTANCE = new GetStickersQuery_ResponseAdapter$Sticker();
    /**
     * Branches below follow this order: 0 id, 1 title, 2 file, 3 baseUrl. Reordering this list
     * remaps them.
     */
    public static final List<String> RESPONSE_NAMES = Lists.listOf("id", "title", "file", "baseUrl");

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String title = null;
        String file = null;
        String baseUrl = null;
        while (true) {
            int selectName = reader.selectName(RESPONSE_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        if (selectName != 3) {
                            // id, title and file must have appeared, or NullPointerException is
                            // thrown. baseUrl is optional and may be null.
                            Intrinsics.checkNotNull(id);
                            Intrinsics.checkNotNull(title);
                            Intrinsics.checkNotNull(file);
                            return new GetStickersQuery$Sticker(id, title, file, baseUrl);
                        }
                        // NullableStringAdapter lets a JSON null through. The other three fields
                        // use StringAdapter and expect a string, so an absent key and a null value
                        // both leave baseUrl null only here.
                        baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    } else {
                        file = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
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
