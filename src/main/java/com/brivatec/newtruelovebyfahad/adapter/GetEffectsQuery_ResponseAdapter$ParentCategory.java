package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.d3;
import com.chartboost.sdk.impl.w1;
import com.brivatec.newtruelovebyfahad.GetEffectsQuery$ParentCategory;
import com.brivatec.newtruelovebyfahad.GetEffectsQuery$Tag;
import com.ironsource.a0$$ExternalSyntheticOutline0;

import java.util.List;

/**
 * Parses one parent category. id, title and tag are required; frames may be absent or null.
 */
public final class GetEffectsQuery_ResponseAdapter$ParentCategory implements Adapter {

    public static final GetEffectsQuery_ResponseAdapter$ParentCategory INSTANCE = new GetEffectsQuery_ResponseAdapter$ParentCategory();
    public static final List RESPONSE_NAMES = w1.listOf(new String[]{"id", "title", "tag", "frames"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String title = null;
        GetEffectsQuery$Tag tag = null;
        List frames = null;
        while (true) {
            int selectName = reader.selectName(RESPONSE_NAMES);
            // The branches are nested out of order. 1 is title, 2 is tag, 3 is frames, 0 is id,
            // and anything else finishes the object. A new name needs its own branch before the
            // final return.
            if (selectName != 0) {
                if (selectName == 1) {
                    title = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (selectName != 2) {
                    if (selectName != 3) {
                        Intrinsics.checkNotNull(id);
                        Intrinsics.checkNotNull(title);
                        Intrinsics.checkNotNull(tag);
                        return new GetEffectsQuery$ParentCategory(id, title, tag, frames);
                    }
                    ObjectAdapter objectAdapter = new ObjectAdapter(GetEffectsQuery_ResponseAdapter$Frame.INSTANCE, false);
                    frames = (List) a0$$ExternalSyntheticOutline0.m(Adapters._nullable(objectAdapter), reader, customScalarAdapters);
                } else {
                    // Unlike frames, tag is read as one nested object without the nullable
                    // wrapper. It comes from the Tag adapter, whose title is required.
                    ObjectAdapter objectAdapter2 = new ObjectAdapter(GetEffectsQuery_ResponseAdapter$Tag.INSTANCE, false);
                    d3 stringAdapter = Adapters.StringAdapter;
                    tag = (GetEffectsQuery$Tag) objectAdapter2.fromJson(reader, customScalarAdapters);
                }
            } else {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }
}
