package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import com.apollographql.apollo3.api.NullableAdapter;
import com.brivatec.newtruelovebyfahad.GetFiltersQuery;

/**
 * Response adapters of GetFiltersQuery: each nested adapter reads one object of the reply into the
 * class of the same name in GetFiltersQuery.
 */
public final class GetFiltersQuery_ResponseAdapter {

    /**
     * Reads the top-level response object of the filters query into GetFiltersQuery.Data, keeping only
     * the "parentCategories" field.
     */
    public static final class Data implements Adapter<GetFiltersQuery.Data> {
        public static final GetFiltersQuery_ResponseAdapter.Data INSTANCE = new GetFiltersQuery_ResponseAdapter.Data();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("parentCategories");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFiltersQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            List list = null;
            // The loop runs while the next field is the one listed name. selectName skips any other
            // key, and a repeated key overwrites the earlier list.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                GetFiltersQuery_ResponseAdapter.ParentCategory getFiltersQuery_ResponseAdapter$ParentCategory = GetFiltersQuery_ResponseAdapter.ParentCategory.INSTANCE;
                // nullable list of nullable parent categories
                list = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(getFiltersQuery_ResponseAdapter$ParentCategory, false)))).fromJson(reader, customScalarAdapters);
            }
            // If the field never appeared, the list stays null and Data is built with null rather than
            // failing.
            return new GetFiltersQuery.Data(list);
        }


        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFiltersQuery.Data value) throws IOException {
            writer.name("parentCategories");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(ParentCategory.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getParentCategories());
        }
    }

    /**
     * Reads one effect object. Branch indices 0 to 5 are positions in RESPONSE_NAMES, so reordering
     * that list changes which branch reads which field.
     */
    public static final class Effect implements Adapter<GetFiltersQuery.Effect> {
        public static final GetFiltersQuery_ResponseAdapter.Effect INSTANCE = new GetFiltersQuery_ResponseAdapter.Effect();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "title", "effect", "cover", "baseUrl", "tags"});

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFiltersQuery.Effect fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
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
                        return new GetFiltersQuery.Effect(str2, str3, str4, str5, str6, arrayList);
                    }
                    GetFiltersQuery_ResponseAdapter.Tag1 getFiltersQuery_ResponseAdapter$Tag1 = GetFiltersQuery_ResponseAdapter.Tag1.INSTANCE;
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


        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFiltersQuery.Effect value) throws IOException {
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("effect");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getEffect());
            writer.name("cover");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCover());
            writer.name("baseUrl");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getBaseUrl());
            writer.name("tags");
            new ListAdapter<>(new ObjectAdapter<>(Tag1.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getTags());
        }
    }

    /**
     * Reads one parent category. Branch indices 0 to 3 are positions in RESPONSE_NAMES, and the
     * constructor takes the values in that same order.
     */
    public static final class ParentCategory implements Adapter<GetFiltersQuery.ParentCategory> {
        public static final GetFiltersQuery_ResponseAdapter.ParentCategory INSTANCE = new GetFiltersQuery_ResponseAdapter.ParentCategory();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "title", "tag", "effects"});

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFiltersQuery.ParentCategory fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String str2 = null;
            String str3 = null;
            GetFiltersQuery.Tag getFiltersQuery$Tag = null;
            List list = null;
            while (true) {
                int iSelectName = reader.selectName(RESPONSE_NAMES);
                if (iSelectName == 0) {
                    str2 = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (iSelectName == 1) {
                    str3 = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (iSelectName == 2) {
                    GetFiltersQuery_ResponseAdapter.Tag getFiltersQuery_ResponseAdapter$Tag = GetFiltersQuery_ResponseAdapter.Tag.INSTANCE;
                    Adapter stringAdapter = Adapters.StringAdapter;
                    // The tag object is read without a _nullable wrapper, unlike effects below.
                    getFiltersQuery$Tag = (GetFiltersQuery.Tag) new ObjectAdapter(getFiltersQuery_ResponseAdapter$Tag, false).fromJson(reader, customScalarAdapters);
                } else {
                    // End of the object. id, title and tag are required, and checkNotNull throws if
                    // any was absent. effects may be missing or null and is passed on as null.
                    if (iSelectName != 3) {
                        Intrinsics.checkNotNull(str2);
                        Intrinsics.checkNotNull(str3);
                        Intrinsics.checkNotNull(getFiltersQuery$Tag);
                        return new GetFiltersQuery.ParentCategory(str2, str3, getFiltersQuery$Tag, list);
                    }
                    // A repeated "effects" key replaces the earlier list.
                    GetFiltersQuery_ResponseAdapter.Effect getFiltersQuery_ResponseAdapter$Effect = GetFiltersQuery_ResponseAdapter.Effect.INSTANCE;
                    // nullable list of nullable effects
                    list = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(getFiltersQuery_ResponseAdapter$Effect, false)))).fromJson(reader, customScalarAdapters);
                }
            }
        }


        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFiltersQuery.ParentCategory value) throws IOException {
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("tag");
            new ObjectAdapter<>(Tag.INSTANCE, false).toJson(writer, customScalarAdapters, value.getTag());
            writer.name("effects");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Effect.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getEffects());
        }
    }

    /**
     * Reads a tag object that holds only "title". Other keys are skipped, and a repeated title keeps
     * the last value.
     */
    public static final class Tag implements Adapter<GetFiltersQuery.Tag> {
        public static final GetFiltersQuery_ResponseAdapter.Tag INSTANCE = new GetFiltersQuery_ResponseAdapter.Tag();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("title");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFiltersQuery.Tag fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String strFromJson = null;
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                strFromJson = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            // title is required, so a tag object without it fails here with an exception instead of
            // yielding a null title.
            Intrinsics.checkNotNull(strFromJson);
            return new GetFiltersQuery.Tag(strFromJson);
        }


        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFiltersQuery.Tag value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
        }
    }

    /**
     * Reads a tag object that holds only "title". Other keys are skipped, and a repeated title keeps
     * the last value.
     */
    public static final class Tag1 implements Adapter<GetFiltersQuery.Tag1> {
        public static final GetFiltersQuery_ResponseAdapter.Tag1 INSTANCE = new GetFiltersQuery_ResponseAdapter.Tag1();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("title");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFiltersQuery.Tag1 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String strFromJson = null;
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                strFromJson = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            // title is required, so an object without it fails here with an exception instead of
            // yielding a null title.
            Intrinsics.checkNotNull(strFromJson);
            return new GetFiltersQuery.Tag1(strFromJson);
        }


        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFiltersQuery.Tag1 value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
        }
    }
}
