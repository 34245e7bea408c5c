package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetFrameQuery$Category;
import com.brivatec.newtruelovebyfahad.GetFrameQuery$Frame;
import com.brivatec.newtruelovebyfahad.type.FramesFramesAssettypeChoices;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one frame. Case indices are positions in RESPONSE_NAMES: 0 id, 1 title, 2 editor, 3
 * assettype, 4 rembg, 5 isComplex, 6 category, 7 files, 8 masks, 9 tags, 10 baseUrl. The
 * constructor takes the values in this same order.
 */
public final class GetFrameQuery_ResponseAdapter$Frame implements Adapter {
    public static final GetFrameQuery_ResponseAdapter$Frame INSTANCE = new GetFrameQuery_ResponseAdapter$Frame();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "title", "editor", "assettype", "rembg", "isComplex", "category", "files", "masks", "tags", "baseUrl"});

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        int iSelectName;
        int length;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String str = null;
        String str2 = null;
        List list = null;
        Integer num = null;
        String str3 = null;
        FramesFramesAssettypeChoices framesFramesAssettypeChoicesSafeValueOf = null;
        String str4 = null;
        String str5 = null;
        Boolean boolFromJson = null;
        Boolean boolFromJson2 = null;
        GetFrameQuery$Category getFrameQuery$Category = null;
        while (true) {
            iSelectName = reader.selectName(RESPONSE_NAMES);
            // length doubles as the scan index for the assettype lookup, so it is reset before
            // every field. Without the reset, a repeated assettype key would start scanning
            // mid-array and could miss a match.
            length = 0;
            switch (iSelectName) {
                case 0:
                    str = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 1:
                    str2 = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 2:
                    str3 = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 3: {
                    // The raw assettype string must not be null, and it is matched inline against
                    // every constant from values().
                    String strNextString = reader.nextString();
                    Intrinsics.checkNotNull(strNextString);
                    FramesFramesAssettypeChoices.Companion.getClass();
                    FramesFramesAssettypeChoices[] framesFramesAssettypeChoicesArrValues = FramesFramesAssettypeChoices.values();
                    int length2 = framesFramesAssettypeChoicesArrValues.length;
                    // look up the enum constant by its raw value, falling back to UNKNOWN__
                    while (true) {
                        // Running past the last constant means no rawValue matched. For example,
                        // with four constants, index 4 ends the scan and sets null.
                        if (length >= length2) {
                            framesFramesAssettypeChoicesSafeValueOf = null;
                            break;
                        }
                        framesFramesAssettypeChoicesSafeValueOf = framesFramesAssettypeChoicesArrValues[length];
                        if (Intrinsics.areEqual(framesFramesAssettypeChoicesSafeValueOf.rawValue, strNextString)) {
                            break;
                        }
                        length++;
                    }
                    if (framesFramesAssettypeChoicesSafeValueOf == null) {
                        framesFramesAssettypeChoicesSafeValueOf = FramesFramesAssettypeChoices.UNKNOWN__;
                    }
                    continue;
                }
                case 4:
                    boolFromJson = (Boolean) Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 5:
                    boolFromJson2 = (Boolean) Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 6: {
                    GetFrameQuery_ResponseAdapter$Category getFrameQuery_ResponseAdapter$Category = GetFrameQuery_ResponseAdapter$Category.INSTANCE;
                    Adapter stringAdapter = Adapters.StringAdapter;
                    // category is read without a _nullable wrapper, unlike files below.
                    getFrameQuery$Category = (GetFrameQuery$Category) new ObjectAdapter(getFrameQuery_ResponseAdapter$Category, false).fromJson(reader, customScalarAdapters);
                    continue;
                }
                case 7: {
                    GetFrameQuery_ResponseAdapter$File getFrameQuery_ResponseAdapter$File = GetFrameQuery_ResponseAdapter$File.INSTANCE;
                    // nullable list of nullable files
                    list = (List) Adapters._nullable(new ListAdapter(Adapters._nullable(new ObjectAdapter(getFrameQuery_ResponseAdapter$File, false)))).fromJson(reader, customScalarAdapters);
                    continue;
                }
                case 8:
                    // masks is an optional integer, and tags and baseUrl below are optional
                    // strings. A JSON null or an absent key leaves each of them null.
                    num = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 9:
                    str4 = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 10:
                    str5 = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                // End of the object. id, title, editor, assettype, rembg, isComplex and category
                // are required, and checkNotNull throws if one is missing. files, masks, tags and
                // baseUrl may stay null.
                default:
                    Intrinsics.checkNotNull(str);
                    Intrinsics.checkNotNull(str2);
                    Intrinsics.checkNotNull(str3);
                    Intrinsics.checkNotNull(framesFramesAssettypeChoicesSafeValueOf);
                    Intrinsics.checkNotNull(boolFromJson);
                    // Each boolean is unboxed only after its own null check, so that check must
                    // stay before the booleanValue call.
                    boolean zBooleanValue = boolFromJson.booleanValue();
                    Intrinsics.checkNotNull(boolFromJson2);
                    boolean zBooleanValue2 = boolFromJson2.booleanValue();
                    Intrinsics.checkNotNull(getFrameQuery$Category);
                    return new GetFrameQuery$Frame(str, str2, str3, framesFramesAssettypeChoicesSafeValueOf, zBooleanValue, zBooleanValue2, getFrameQuery$Category, list, num, str4, str5);
            }
        }
    }

}
