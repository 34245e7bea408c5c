package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.brivatec.newtruelovebyfahad.type.FramesFilesKeyChoices;
import com.apollographql.apollo3.api.ListAdapter;
import com.brivatec.newtruelovebyfahad.type.FramesFramesAssettypeChoices;
import com.apollographql.apollo3.api.NullableAdapter;
import com.brivatec.newtruelovebyfahad.GetFrameQuery;

/**
 * Response adapters of GetFrameQuery: each nested adapter reads one object of the reply into the
 * class of the same name in GetFrameQuery.
 */
public final class GetFrameQuery_ResponseAdapter {

    /**
     * Reads a frame category object that holds only "title". Other keys are skipped, and a repeated
     * title keeps the last value.
     */
    public static final class Category implements Adapter<GetFrameQuery.Category> {
        public static final GetFrameQuery_ResponseAdapter.Category INSTANCE = new GetFrameQuery_ResponseAdapter.Category();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("title");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFrameQuery.Category fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String strFromJson = null;
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                strFromJson = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            // title is required, so a category without it fails here with an exception instead of
            // yielding a null title.
            Intrinsics.checkNotNull(strFromJson);
            return new GetFrameQuery.Category(strFromJson);
        }


        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFrameQuery.Category value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title);
        }
    }

    /**
     * Reads the top-level response of the frame query, keeping only the "frame" field.
     */
    public static final class Data implements Adapter<GetFrameQuery.Data> {
        public static final GetFrameQuery_ResponseAdapter.Data INSTANCE = new GetFrameQuery_ResponseAdapter.Data();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("frame");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFrameQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            GetFrameQuery.Frame getFrameQuery$Frame = null;
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                GetFrameQuery_ResponseAdapter.Frame getFrameQuery_ResponseAdapter$Frame = GetFrameQuery_ResponseAdapter.Frame.INSTANCE;
                // The frame is wrapped in _nullable, so a JSON null and an absent "frame" key both
                // leave it null. Data is then built with null rather than failing.
                getFrameQuery$Frame = (GetFrameQuery.Frame) new NullableAdapter(new ObjectAdapter(getFrameQuery_ResponseAdapter$Frame, false)).fromJson(reader, customScalarAdapters);
            }
            return new GetFrameQuery.Data(getFrameQuery$Frame);
        }


        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFrameQuery.Data value) throws IOException {
            writer.name("frame");
            new NullableAdapter<>(new ObjectAdapter<>(Frame.INSTANCE, false)).toJson(writer, customScalarAdapters, value.frame);
        }
    }

    /**
     * Reads one file entry of a frame. Each case index is the field's position in RESPONSE_NAMES, and
     * the constructor takes the values in that order. The local names do not follow it: str5 holds
     * "effect", boolFromJson holds "adjustment" and strFromJson holds "baseUrl".
     */
    public static final class File implements Adapter<GetFrameQuery.File> {
        public static final GetFrameQuery_ResponseAdapter.File INSTANCE = new GetFrameQuery_ResponseAdapter.File();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"key", "file", "width", "height", "xaxis", "yaxis", "rotation", "clipFile", "effect", "adjustment", "baseUrl"});

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFrameQuery.File fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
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
                        framesFilesKeyChoicesSafeValueOf = FramesFilesKeyChoices.Companion.safeValueOf(strNextString);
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
                        return new GetFrameQuery.File(framesFilesKeyChoicesSafeValueOf, str6, objFromJson, objFromJson2, objFromJson3, objFromJson4, objFromJson5, str7, str5, boolFromJson.booleanValue(), strFromJson);
                }
            }
        }


        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFrameQuery.File value) throws IOException {
            writer.name("key");
            writer.value(value.key.getRawValue());
            writer.name("file");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.file);
            writer.name("width");
            Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.width);
            writer.name("height");
            Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.height);
            writer.name("xaxis");
            Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.xaxis);
            writer.name("yaxis");
            Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.yaxis);
            writer.name("rotation");
            Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.rotation);
            writer.name("clipFile");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipFile);
            writer.name("effect");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.effect);
            writer.name("adjustment");
            Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.adjustment);
            writer.name("baseUrl");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl);
        }
    }

    /**
     * Reads one frame. Case indices are positions in RESPONSE_NAMES: 0 id, 1 title, 2 editor, 3
     * assettype, 4 rembg, 5 isComplex, 6 category, 7 files, 8 masks, 9 tags, 10 baseUrl. The
     * constructor takes the values in this same order.
     */
    public static final class Frame implements Adapter<GetFrameQuery.Frame> {
        public static final GetFrameQuery_ResponseAdapter.Frame INSTANCE = new GetFrameQuery_ResponseAdapter.Frame();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "title", "editor", "assettype", "rembg", "isComplex", "category", "files", "masks", "tags", "baseUrl"});

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFrameQuery.Frame fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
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
            GetFrameQuery.Category getFrameQuery$Category = null;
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
                        GetFrameQuery_ResponseAdapter.Category getFrameQuery_ResponseAdapter$Category = GetFrameQuery_ResponseAdapter.Category.INSTANCE;
                        Adapter stringAdapter = Adapters.StringAdapter;
                        // category is read without a _nullable wrapper, unlike files below.
                        getFrameQuery$Category = (GetFrameQuery.Category) new ObjectAdapter(getFrameQuery_ResponseAdapter$Category, false).fromJson(reader, customScalarAdapters);
                        continue;
                    }
                    case 7: {
                        GetFrameQuery_ResponseAdapter.File getFrameQuery_ResponseAdapter$File = GetFrameQuery_ResponseAdapter.File.INSTANCE;
                        // nullable list of nullable files
                        list = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(getFrameQuery_ResponseAdapter$File, false)))).fromJson(reader, customScalarAdapters);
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
                        return new GetFrameQuery.Frame(str, str2, str3, framesFramesAssettypeChoicesSafeValueOf, zBooleanValue, zBooleanValue2, getFrameQuery$Category, list, num, str4, str5);
                }
            }
        }


        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFrameQuery.Frame value) throws IOException {
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title);
            writer.name("editor");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.editor);
            writer.name("assettype");
            writer.value(value.assettype.rawValue);
            writer.name("rembg");
            Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.rembg);
            writer.name("isComplex");
            Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isComplex);
            writer.name("category");
            new ObjectAdapter<>(Category.INSTANCE, false).toJson(writer, customScalarAdapters, value.category);
            writer.name("files");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(File.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.files);
            writer.name("masks");
            Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.masks);
            writer.name("tags");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.tags);
            writer.name("baseUrl");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl);
        }
    }
}
