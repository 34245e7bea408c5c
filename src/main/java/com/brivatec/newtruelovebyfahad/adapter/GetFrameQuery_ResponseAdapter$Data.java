package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetFrameQuery$Data;
import com.brivatec.newtruelovebyfahad.GetFrameQuery$Frame;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the top-level response of the frame query, keeping only the "frame" field.
 */
public final class GetFrameQuery_ResponseAdapter$Data implements Adapter {
    public static final GetFrameQuery_ResponseAdapter$Data INSTANCE = new GetFrameQuery_ResponseAdapter$Data();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("frame");

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        GetFrameQuery$Frame getFrameQuery$Frame = null;
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            GetFrameQuery_ResponseAdapter$Frame getFrameQuery_ResponseAdapter$Frame = GetFrameQuery_ResponseAdapter$Frame.INSTANCE;
            // The frame is wrapped in _nullable, so a JSON null and an absent "frame" key both
            // leave it null. Data is then built with null rather than failing.
            getFrameQuery$Frame = (GetFrameQuery$Frame) Adapters._nullable(new ObjectAdapter(getFrameQuery_ResponseAdapter$Frame, false)).fromJson(reader, customScalarAdapters);
        }
        return new GetFrameQuery$Data(getFrameQuery$Frame);
    }

}
