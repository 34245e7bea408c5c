package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetFrameQuery$File;
import com.brivatec.newtruelovebyfahad.type.FramesFilesKeyChoices;
import com.brivatec.newtruelovebyfahad.type.FramesFilesKeyChoices$Companion;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one file entry of a frame. Each case index is the field's position in RESPONSE_NAMES, and
 * the constructor takes the values in that order. The local names do not follow it: str5 holds
 * "effect", boolFromJson holds "adjustment" and strFromJson holds "baseUrl".
 */
public final class GetFrameQuery_ResponseAdapter$File implements Adapter {
    public static final GetFrameQuery_ResponseAdapter$File INSTANCE = new GetFrameQuery_ResponseAdapter$File();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"key", "file", "width", "height", "xaxis", "yaxis", "rotation", "clipFile", "effect", "adjustment", "baseUrl"});

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Boolean boolFromJson = null;
        FramesFilesKeyChoices framesFilesKeyChoicesSafeValueOf = null;
        String str6 = null;
        Object objFromJson = null;
        Object objFromJson2 = null;
        Object objFromJson3 = null;
        Object objFromJson4 = null;
        Object objFromJson5 = null;
        String str7 = null;
        String str5 = null;
        String strFromJson = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0: {
                    // The key is read as a raw string and must not be null. It is then converted
                    // with safeValueOf, and a repeated key keeps the last value.
                    String strNextString = reader.nextString();
                    Intrinsics.checkNotNull(strNextString);
                    FramesFilesKeyChoices.Companion.getClass();
                    framesFilesKeyChoicesSafeValueOf = FramesFilesKeyChoices$Companion.safeValueOf(strNextString);
                    continue;
                }
                case 1:
                    str6 = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 2:
                    // width, height, xaxis, yaxis and rotation go through AnyAdapter. Their Java
                    // type therefore follows the JSON value, for example a number or a string, and
                    // readers of these fields must not assume one type.
                    objFromJson = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 3:
                    objFromJson2 = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 4:
                    objFromJson3 = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 5:
                    objFromJson4 = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 6:
                    objFromJson5 = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 7:
                    // clipFile and baseUrl are the only optional fields of a file entry.
                    str7 = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 8:
                    str5 = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 9:
                    boolFromJson = (Boolean) Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 10:
                    strFromJson = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                default:
                    // Once no listed field remains, everything except clipFile and baseUrl is
                    // required. A missing one makes checkNotNull throw.
                    Intrinsics.checkNotNull(framesFilesKeyChoicesSafeValueOf);
                    Intrinsics.checkNotNull(str6);
                    Intrinsics.checkNotNull(objFromJson);
                    Intrinsics.checkNotNull(objFromJson2);
                    Intrinsics.checkNotNull(objFromJson3);
                    Intrinsics.checkNotNull(objFromJson4);
                    Intrinsics.checkNotNull(objFromJson5);
                    Intrinsics.checkNotNull(str5);
                    Intrinsics.checkNotNull(boolFromJson);
                    // adjustment is unboxed here, which is why its null check has to come first.
                    return new GetFrameQuery$File(framesFilesKeyChoicesSafeValueOf, str6, objFromJson, objFromJson2, objFromJson3, objFromJson4, objFromJson5, str7, str5, boolFromJson.booleanValue(), strFromJson);
            }
        }
    }

}
