/*
 * Reads and writes the JSON reply of the effects query with Apollo adapters. Data reads the
 * parentCategories list, each ParentCategory reads its tag through Tag and its frames through
 * Frame, and each Frame reads its files through File. Every fromJson loops on selectName against
 * its own RESPONSE_NAMES list and stores the field whose index comes back. It builds the object
 * once selectName returns an index outside that list, after checking that the required fields are
 * non-null. Every toJson writes all of its fields back in RESPONSE_NAMES order.
 */
package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;
import java.util.List;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import kotlin.collections.CollectionsKt;
import com.brivatec.newtruelovebyfahad.GetEffectsQuery;

/**
 * Response adapters of GetEffectsQuery: each nested adapter reads one object of the reply into the
 * class of the same name in GetEffectsQuery.
 */
public final class GetEffectsQuery_ResponseAdapter {

    /**
     * The top-level adapter for the reply's data object, which holds a single field.
     */
    public static final class Data implements Adapter<GetEffectsQuery.Data> {

        public static final GetEffectsQuery_ResponseAdapter.Data INSTANCE = new GetEffectsQuery_ResponseAdapter.Data();
        /**
         * selectName returns index 0 of this list when the next name is parentCategories; any
         * other result ends the loop below.
         */
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("parentCategories");

        @Override
        public final GetEffectsQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            List parentCategories = null;
            // The loop repeats while the next name is parentCategories, so a later occurrence
            // overwrites the earlier list. If the name never appears, the list stays null and is
            // passed to Data as null.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                ObjectAdapter objectAdapter = new ObjectAdapter(GetEffectsQuery_ResponseAdapter.ParentCategory.INSTANCE, false);
                // The wrappers nest from the outside in: the list itself may be null, each element
                // may be null, and each non-null element is read as an object by ParentCategory. A
                // reply such as [null, {...}] therefore keeps the null at its position.
                parentCategories = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(objectAdapter))).fromJson(reader, customScalarAdapters);
            }
            return new GetEffectsQuery.Data(parentCategories);
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetEffectsQuery.Data value) throws IOException {
            writer.name("parentCategories");
            // The writer uses the same nesting as the read side, so a written reply reads back
            // into the same structure.
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(ParentCategory.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.parentCategories);
        }
    }

    public static final class File implements Adapter<GetEffectsQuery.File> {

        public static final GetEffectsQuery_ResponseAdapter.File INSTANCE = new GetEffectsQuery_ResponseAdapter.File();
        /**
         * The position of each name is the index the branches below test: 0 is id, 1 is file, 2 is
         * effect and 3 is baseUrl. Reordering this list changes which field each branch fills.
         */
        public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "file", "effect", "baseUrl"});

        @Override
        public final GetEffectsQuery.File fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String id = null;
            String file = null;
            String effect = null;
            String baseUrl = null;
            // Fields may arrive in any order. Each selectName result picks a branch, and the loop
            // only ends through the return in the branch for an index outside 0 to 3.
            while (true) {
                int selectName = reader.selectName(RESPONSE_NAMES);
                if (selectName == 0) {
                    id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (selectName == 1) {
                    file = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (selectName == 2) {
                    effect = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (selectName != 3) {
                    // id, file and effect are required, and checkNotNull throws if the reply left
                    // one of them out. baseUrl may be missing and is then passed as null.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(file);
                    Intrinsics.checkNotNull(effect);
                    return new GetEffectsQuery.File(id, file, effect, baseUrl);
                } else {
                    // Index 3 is baseUrl. It is read with the nullable string adapter, so a JSON
                    // null is stored as null.
                    baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                }
            }
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetEffectsQuery.File value) throws IOException {
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
            writer.name("file");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.file);
            writer.name("effect");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.effect);
            writer.name("baseUrl");
            // baseUrl is written even when it is null, so the written object always has all four
            // names.
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl);
        }
    }

    public static final class Frame implements Adapter<GetEffectsQuery.Frame> {

        public static final GetEffectsQuery_ResponseAdapter.Frame INSTANCE = new GetEffectsQuery_ResponseAdapter.Frame();
        /**
         * The indices are 0 title, 1 files, 2 tags and 3 baseUrl, in the same scheme as File.
         */
        public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"title", "files", "tags", "baseUrl"});

        @Override
        public final GetEffectsQuery.Frame fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String title = null;
            List files = null;
            String tags = null;
            String baseUrl = null;
            while (true) {
                int selectName = reader.selectName(RESPONSE_NAMES);
                if (selectName == 0) {
                    title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (selectName == 1) {
                    ObjectAdapter objectAdapter = new ObjectAdapter(GetEffectsQuery_ResponseAdapter.File.INSTANCE, false);
                    // files has the same shape as parentCategories: a nullable list of nullable
                    // objects. File reads each element.
                    files = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(objectAdapter))).fromJson(reader, customScalarAdapters);
                } else if (selectName == 2) {
                    // tags is read as a single nullable string, not as a list.
                    tags = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                } else if (selectName != 3) {
                    // Only title is required here; files, tags and baseUrl stay null when the
                    // reply omits them.
                    Intrinsics.checkNotNull(title);
                    return new GetEffectsQuery.Frame(title, files, tags, baseUrl);
                } else {
                    baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                }
            }
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetEffectsQuery.Frame value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title);
            writer.name("files");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(File.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.files);
            writer.name("tags");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.tags);
            writer.name("baseUrl");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl);
        }
    }

    public static final class ParentCategory implements Adapter<GetEffectsQuery.ParentCategory> {

        public static final GetEffectsQuery_ResponseAdapter.ParentCategory INSTANCE = new GetEffectsQuery_ResponseAdapter.ParentCategory();
        /**
         * The indices are 0 id, 1 title, 2 tag and 3 frames.
         */
        public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "title", "tag", "frames"});

        @Override
        public final GetEffectsQuery.ParentCategory fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String id = null;
            String title = null;
            GetEffectsQuery.Tag tag = null;
            List frames = null;
            while (true) {
                int selectName = reader.selectName(RESPONSE_NAMES);
                // The branches are nested by negation. Index 0 reads id in the final else, 1 reads
                // title, 2 reads tag, 3 reads frames, and any other index ends the object.
                if (selectName != 0) {
                    if (selectName == 1) {
                        title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    } else if (selectName != 2) {
                        if (selectName != 3) {
                            // id, title and tag are required and checked here; frames may be null.
                            Intrinsics.checkNotNull(id);
                            Intrinsics.checkNotNull(title);
                            Intrinsics.checkNotNull(tag);
                            return new GetEffectsQuery.ParentCategory(id, title, tag, frames);
                        }
                        ObjectAdapter objectAdapter = new ObjectAdapter(GetEffectsQuery_ResponseAdapter.Frame.INSTANCE, false);
                        // frames is read as a nullable list of nullable objects, and Frame reads
                        // each element.
                        frames = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(objectAdapter))).fromJson(reader, customScalarAdapters);
                    } else {
                        ObjectAdapter tagAdapter = new ObjectAdapter(GetEffectsQuery_ResponseAdapter.Tag.INSTANCE, false);
                        // tag is a single required object, so it is wrapped only in ObjectAdapter,
                        // with no NullableAdapter around it, unlike the lists.
                        tag = (GetEffectsQuery.Tag) tagAdapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                }
            }
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetEffectsQuery.ParentCategory value) throws IOException {
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title);
            writer.name("tag");
            // tag is written without a null wrapper, matching how it is read.
            new ObjectAdapter<>(Tag.INSTANCE, false).toJson(writer, customScalarAdapters, value.tag);
            writer.name("frames");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Frame.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.frames);
        }
    }

    public static final class Tag implements Adapter<GetEffectsQuery.Tag> {

        public static final GetEffectsQuery_ResponseAdapter.Tag INSTANCE = new GetEffectsQuery_ResponseAdapter.Tag();
        /**
         * A tag object carries only a title.
         */
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("title");

        @Override
        public final GetEffectsQuery.Tag fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String title = null;
            // The loop reads title while it is the next name, and any other selectName result ends
            // the object. A reply without a title fails the checkNotNull that follows.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            Intrinsics.checkNotNull(title);
            return new GetEffectsQuery.Tag(title);
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetEffectsQuery.Tag value) throws IOException {
            writer.name("title");
            // Writes only the title, which is the single field the read side takes.
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title);
        }
    }
}
