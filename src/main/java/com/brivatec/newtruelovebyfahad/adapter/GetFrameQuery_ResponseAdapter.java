/*
 * Converts the JSON reply of GetFrameQuery into its model objects, and writes those objects back
 * out as JSON. Reading starts at Data, which hands the optional frame object to Frame. Frame
 * passes its category object to Category and each entry of its files array to File. Every fromJson
 * loops on reader.selectName against its RESPONSE_NAMES list and stores each matched value in a
 * local. When selectName returns an index with no case, it checks any required locals and builds
 * the model. None of these adapters opens or closes a JSON object itself, so each nested object
 * goes through an ObjectAdapter that does, and every toJson writes names in RESPONSE_NAMES order.
 */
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
     * Reads a category object whose only field, title, is required.
     */
    public static final class Category implements Adapter<GetFrameQuery.Category> {
        /**
         * The adapter has no instance fields, so this one shared object serves every read and
         * write.
         */
        public static final GetFrameQuery_ResponseAdapter.Category INSTANCE = new GetFrameQuery_ResponseAdapter.Category();
        /**
         * A name's position in this list is the index selectName returns for it, and the loop
         * below only handles index 0.
         */
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("title");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFrameQuery.Category fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String title = null;
            // Any result other than 0 ends the loop. A repeated title key overwrites the earlier
            // value, so the last one wins.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            // A reply without title leaves it null, and checkNotNull then throws
            // NullPointerException instead of building a Category with a null title.
            Intrinsics.checkNotNull(title);
            return new GetFrameQuery.Category(title);
        }


        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFrameQuery.Category value) throws IOException {
            // Only the name/value pair is written; the surrounding object is opened and closed by
            // the caller, such as the ObjectAdapter in Frame.toJson.
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title);
        }
    }

    /**
     * Reads the root data object, whose single field frame may be absent or null.
     */
    public static final class Data implements Adapter<GetFrameQuery.Data> {
        public static final GetFrameQuery_ResponseAdapter.Data INSTANCE = new GetFrameQuery_ResponseAdapter.Data();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("frame");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFrameQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            GetFrameQuery.Frame frame = null;
            // If the frame key never appears the loop ends at once, and Data is still built with a
            // null frame, since nothing here checks it.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // NullableAdapter turns a JSON null into null without reading an object, and
                // ObjectAdapter opens and closes the frame object around Frame.fromJson, which
                // reads only the fields inside it.
                frame = (GetFrameQuery.Frame) new NullableAdapter(new ObjectAdapter(GetFrameQuery_ResponseAdapter.Frame.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            }
            return new GetFrameQuery.Data(frame);
        }


        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFrameQuery.Data value) throws IOException {
            writer.name("frame");
            // Mirrors the read side, so a null frame is written as JSON null and a present one as
            // an object.
            new NullableAdapter<>(new ObjectAdapter<>(Frame.INSTANCE, false)).toJson(writer, customScalarAdapters, value.frame);
        }
    }

    /**
     * Reads one file entry of a frame. Each case index is the field's position in RESPONSE_NAMES, and
     * the constructor takes the values in that order. Each local is named after the field it holds.
     */
    public static final class File implements Adapter<GetFrameQuery.File> {
        public static final GetFrameQuery_ResponseAdapter.File INSTANCE = new GetFrameQuery_ResponseAdapter.File();
        /**
         * Of these eleven names, only clipFile and baseUrl may stay unset when the object ends.
         */
        public static final List RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"key", "file", "width", "height", "xaxis", "yaxis", "rotation", "clipFile", "effect", "adjustment", "baseUrl"});

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFrameQuery.File fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Boolean adjustment = null;
            FramesFilesKeyChoices key = null;
            String file = null;
            Object width = null;
            Object height = null;
            Object xaxis = null;
            Object yaxis = null;
            Object rotation = null;
            String clipFile = null;
            String effect = null;
            String baseUrl = null;
            while (true) {
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0: {
                        // The key arrives as a raw string, and a null one fails checkNotNull
                        // before safeValueOf maps it to a FramesFilesKeyChoices constant.
                        String rawKey = reader.nextString();
                        Intrinsics.checkNotNull(rawKey);
                        key = FramesFilesKeyChoices.Companion.safeValueOf(rawKey);
                        continue;
                    }
                    case 1:
                        file = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 2:
                        // AnyAdapter keeps the value in whatever JSON form it arrives, so width
                        // and the other geometry fields below are held as Object, not as a number
                        // type.
                        width = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 3:
                        height = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 4:
                        xaxis = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 5:
                        yaxis = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 6:
                        rotation = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 7:
                        // clipFile, like baseUrl, goes through the nullable adapter and is never
                        // checked, so either may reach the constructor as null.
                        clipFile = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 8:
                        effect = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 9:
                        // adjustment is held boxed so that null can mark it as not yet seen until
                        // the default branch checks it.
                        adjustment = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 10:
                        baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    // Reached once selectName returns an index with no case. All nine required
                    // fields must have been seen by then, or the first missing one throws
                    // NullPointerException.
                    default:
                        Intrinsics.checkNotNull(key);
                        Intrinsics.checkNotNull(file);
                        Intrinsics.checkNotNull(width);
                        Intrinsics.checkNotNull(height);
                        Intrinsics.checkNotNull(xaxis);
                        Intrinsics.checkNotNull(yaxis);
                        Intrinsics.checkNotNull(rotation);
                        Intrinsics.checkNotNull(effect);
                        Intrinsics.checkNotNull(adjustment);
                        // adjustment is unboxed here; the check just above guarantees this cannot
                        // throw.
                        return new GetFrameQuery.File(key, file, width, height, xaxis, yaxis, rotation, clipFile, effect, adjustment.booleanValue(), baseUrl);
                }
            }
        }


        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFrameQuery.File value) throws IOException {
            writer.name("key");
            // key is written as its getRawValue() string rather than through an adapter, so a null
            // key would throw here.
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
            // A null clipFile or baseUrl is written as JSON null rather than being left out, so
            // every name in the list is always present in the output.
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
     * Reads a frame with its category, its optional list of files and its metadata. Seven fields
     * are required and four may stay null.
     */
    public static final class Frame implements Adapter<GetFrameQuery.Frame> {
        public static final GetFrameQuery_ResponseAdapter.Frame INSTANCE = new GetFrameQuery_ResponseAdapter.Frame();
        /**
         * The case numbers in fromJson are positions in this list. Adding or reordering a name
         * shifts every case after it.
         */
        public static final List RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "title", "editor", "assettype", "rembg", "isComplex", "category", "files", "masks", "tags", "baseUrl"});

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFrameQuery.Frame fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            // Holds the selectName result for the current pass, so the switch and the assettype
            // scan both run on a fresh value each time.
            int fieldIndex;
            int index;
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String id = null;
            String title = null;
            List files = null;
            Integer masks = null;
            String editor = null;
            FramesFramesAssettypeChoices assettype = null;
            String tags = null;
            String baseUrl = null;
            Boolean rembg = null;
            Boolean isComplex = null;
            GetFrameQuery.Category category = null;
            while (true) {
                fieldIndex = reader.selectName(RESPONSE_NAMES);
                // index is the scan index for the assettype lookup, so it is reset before
                // every field. Without the reset, a repeated assettype key would start scanning
                // mid-array and could miss a match.
                index = 0;
                switch (fieldIndex) {
                    case 0:
                        id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 1:
                        title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 2:
                        editor = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 3: {
                        String rawAssettype = reader.nextString();
                        Intrinsics.checkNotNull(rawAssettype);
                        // values() gives the constants in declaration order, and the scan below
                        // stops at the first one whose rawValue equals the raw string.
                        FramesFramesAssettypeChoices[] assettypeValues = FramesFramesAssettypeChoices.values();
                        int valuesCount = assettypeValues.length;
                        // look up the enum constant by its raw value, falling back to UNKNOWN__
                        while (true) {
                            // Example: with three constants and no match, index runs 0, 1, 2 and
                            // then reaches 3, so assettype is set to null and the next check turns
                            // it into UNKNOWN__.
                            if (index >= valuesCount) {
                                assettype = null;
                                break;
                            }
                            assettype = assettypeValues[index];
                            if (Intrinsics.areEqual(assettype.rawValue, rawAssettype)) {
                                break;
                            }
                            index++;
                        }
                        if (assettype == null) {
                            assettype = FramesFramesAssettypeChoices.UNKNOWN__;
                        }
                        continue;
                    }
                    case 4:
                        rembg = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 5:
                        isComplex = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 6: {
                        // Unlike frame in Data, category has no NullableAdapter around it, and the
                        // default branch also requires it.
                        category = (GetFrameQuery.Category) new ObjectAdapter(GetFrameQuery_ResponseAdapter.Category.INSTANCE, false).fromJson(reader, customScalarAdapters);
                        continue;
                    }
                    case 7: {
                        // nullable list of nullable files
                        files = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetFrameQuery_ResponseAdapter.File.INSTANCE, false)))).fromJson(reader, customScalarAdapters);
                        continue;
                    }
                    case 8:
                        // masks is a nullable Integer here and is not checked below, so an absent
                        // masks reaches the constructor as null.
                        masks = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 9:
                        tags = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 10:
                        baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    // Reached once selectName returns an index with no case. id, title, editor,
                    // assettype, rembg, isComplex and category must all be set by now, or
                    // checkNotNull throws NullPointerException.
                    default:
                        Intrinsics.checkNotNull(id);
                        Intrinsics.checkNotNull(title);
                        Intrinsics.checkNotNull(editor);
                        Intrinsics.checkNotNull(assettype);
                        Intrinsics.checkNotNull(rembg);
                        // Unboxing is safe only because the check just above ran first; isComplex
                        // follows the same order.
                        boolean rembgValue = rembg.booleanValue();
                        Intrinsics.checkNotNull(isComplex);
                        boolean isComplexValue = isComplex.booleanValue();
                        Intrinsics.checkNotNull(category);
                        // files, masks, tags and baseUrl pass through unchecked and may be null.
                        return new GetFrameQuery.Frame(id, title, editor, assettype, rembgValue, isComplexValue, category, files, masks, tags, baseUrl);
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
            // assettype is written as its rawValue. A value that was unmatched when read comes out
            // as UNKNOWN__'s rawValue, since the original string is not kept.
            writer.value(value.assettype.rawValue);
            writer.name("rembg");
            Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.rembg);
            writer.name("isComplex");
            Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isComplex);
            writer.name("category");
            // Category.toJson writes only its field, so ObjectAdapter supplies the enclosing
            // object. With no NullableAdapter here, value.category must be non-null.
            new ObjectAdapter<>(Category.INSTANCE, false).toJson(writer, customScalarAdapters, value.category);
            writer.name("files");
            // Mirrors the read side: a null list and any null entries are written as JSON null,
            // and each present entry as an object.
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
