/*
 * Converts the JSON reply of the feature-screen query into GetFeatureScreenQuery objects and back,
 * with one stateless singleton adapter per object type reached through INSTANCE. Reading starts at
 * Data, whose "allTags" entries go to AllTag; each AllTag passes its "tags" entries to Tag, and
 * each Tag passes its "tags" entries to Tag1 and its "frames" entries to Frame, which passes its
 * "hashtag" entries to Hashtag. Each fromJson matches keys against its RESPONSE_NAMES with
 * selectName, keeps the last value seen for each key, and builds the object once the loop ends.
 * Each toJson writes the same keys in RESPONSE_NAMES order. Nested adapters are wrapped in
 * ObjectAdapter, which opens and closes the JSON object around them.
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
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery;

/**
 * Response adapters of GetFeatureScreenQuery: each nested adapter reads one object of the reply into the
 * class of the same name in GetFeatureScreenQuery.
 */
public final class GetFeatureScreenQuery_ResponseAdapter {

    /**
     * Reads one entry of the "allTags" list: a required "title" string and an optional list of Tag
     * objects under "tags". Its fromJson and toJson handle only the fields, because the wrapping
     * ObjectAdapter supplies the object braces.
     */
    public static final class AllTag implements Adapter<GetFeatureScreenQuery.AllTag> {

        public static final GetFeatureScreenQuery_ResponseAdapter.AllTag INSTANCE = new GetFeatureScreenQuery_ResponseAdapter.AllTag();
        /**
         * A name's position here is the value selectName returns: 0 for "title" and 1 for "tags".
         * The branches in fromJson depend on this order, so inserting a name in the middle would
         * change which branch reads which value.
         */
        public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"title", "tags"});

        @Override
        public final GetFeatureScreenQuery.AllTag fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String title = null;
            List tags = null;
            while (true) {
                // Keys may arrive in any order, and a repeated key overwrites the earlier value.
                // Any result other than 0 or 1 ends the read.
                int selectName = reader.selectName(RESPONSE_NAMES);
                if (selectName == 0) {
                    title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (selectName != 1) {
                    // title is required, so an object without "title" makes checkNotNull throw a
                    // NullPointerException, while a missing "tags" leaves tags null. Example:
                    // {"tags":null,"title":"Love"} reads index 1 (tags = null), then index 0
                    // (title = "Love"), then returns AllTag("Love", null).
                    Intrinsics.checkNotNull(title);
                    return new GetFeatureScreenQuery.AllTag(title, tags);
                } else {
                    // The wrapping follows the shape of the field. The outer NullableAdapter
                    // accepts JSON null for the whole list, ListAdapter walks the array, and the
                    // inner NullableAdapter lets single entries be null beside Tag objects.
                    ObjectAdapter objectAdapter = new ObjectAdapter(GetFeatureScreenQuery_ResponseAdapter.Tag.INSTANCE, false);
                    tags = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(objectAdapter))).fromJson(reader, customScalarAdapters);
                }
            }
        }

        /**
         * Writes both fields in the order and with the adapter nesting that fromJson reads. A null
         * tags list is written as JSON null, not left out.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFeatureScreenQuery.AllTag value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("tags");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Tag.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getTags());
        }
    }

    /**
     * Reads the query's top-level result, whose only field is "allTags". Unlike the nested
     * adapters, nothing here is required.
     */
    public static final class Data implements Adapter<GetFeatureScreenQuery.Data> {

        public static final GetFeatureScreenQuery_ResponseAdapter.Data INSTANCE = new GetFeatureScreenQuery_ResponseAdapter.Data();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("allTags");

        @Override
        public final GetFeatureScreenQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            List allTags = null;
            // With one listed name, the loop runs each time "allTags" is matched and stops at the
            // first other result. If the key is absent, allTags stays null.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                ObjectAdapter objectAdapter = new ObjectAdapter(GetFeatureScreenQuery_ResponseAdapter.AllTag.INSTANCE, false);
                allTags = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(objectAdapter))).fromJson(reader, customScalarAdapters);
            }
            // No checkNotNull precedes this, so Data is built even when allTags is null.
            return new GetFeatureScreenQuery.Data(allTags);
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFeatureScreenQuery.Data value) throws IOException {
            writer.name("allTags");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(AllTag.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getAllTags());
        }
    }

    /**
     * Reads one entry of a Tag's "frames" list into a Frame. It has seven required fields,
     * followed by three optional ones ("tags", "hashtag", "baseUrl").
     */
    public static final class Frame implements Adapter<GetFeatureScreenQuery.Frame> {

        public static final GetFeatureScreenQuery_ResponseAdapter.Frame INSTANCE = new GetFeatureScreenQuery_ResponseAdapter.Frame();
        /**
         * The switch cases in fromJson match these positions, from 0 ("id") to 9 ("baseUrl"), and
         * toJson writes the keys in the same sequence.
         */
        public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "title", "thumb", "thumbtype", "assettype", "rembg", "masks", "tags", "hashtag", "baseUrl"});

        @Override
        public final GetFeatureScreenQuery.Frame fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String assetType = null;
            Integer id = null;
            String title = null;
            String thumb = null;
            String thumbType = null;
            Boolean removeBackground = null;
            Integer masks = null;
            String tags = null;
            List hashtags = null;
            String baseUrl = null;
            while (true) {
                // Each case stores its value and returns to the loop. Only the default case leaves
                // the loop, so the Frame is built after the last matched key has been read.
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 1:
                        title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 2:
                        thumb = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 3:
                        thumbType = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 4:
                        assetType = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 5:
                        removeBackground = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 6:
                        masks = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 7:
                        // "tags" here is a single nullable string, unlike the list fields named
                        // "tags" in AllTag and Tag, so NullableStringAdapter keeps a JSON null as
                        // null.
                        tags = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 8:
                        // "hashtag" holds a nullable list of nullable Hashtag objects and is read
                        // with the same wrapping as the other list fields.
                        ObjectAdapter objectAdapter = new ObjectAdapter(GetFeatureScreenQuery_ResponseAdapter.Hashtag.INSTANCE, false);
                        hashtags = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(objectAdapter))).fromJson(reader, customScalarAdapters);
                        break;
                    case 9:
                        baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    default:
                        // Each required field is checked before it is unboxed, and the first one
                        // missing, in this order, throws a NullPointerException. Example: an
                        // object with every key except "masks" passes the checks for id through
                        // rembg and fails at masks.
                        Intrinsics.checkNotNull(id);
                        int idValue = id.intValue();
                        Intrinsics.checkNotNull(title);
                        Intrinsics.checkNotNull(thumb);
                        Intrinsics.checkNotNull(thumbType);
                        Intrinsics.checkNotNull(assetType);
                        Intrinsics.checkNotNull(removeBackground);
                        boolean removeBackgroundValue = removeBackground.booleanValue();
                        Intrinsics.checkNotNull(masks);
                        // The argument order matches the RESPONSE_NAMES positions. tags, hashtags
                        // and baseUrl are passed as null when their keys were absent.
                        return new GetFeatureScreenQuery.Frame(idValue, title, thumb, thumbType, assetType, removeBackgroundValue, masks.intValue(), tags, hashtags, baseUrl);
                }
            }
        }

        /**
         * id, rembg and masks come from primitive getters and go through IntAdapter and
         * BooleanAdapter. The nullable fields go through nullable adapters, so null values are
         * written as JSON null instead of being skipped.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFeatureScreenQuery.Frame value) throws IOException {
            writer.name("id");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getId());
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("thumb");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getThumb());
            writer.name("thumbtype");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getThumbtype());
            writer.name("assettype");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getAssettype());
            writer.name("rembg");
            Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getRembg());
            writer.name("masks");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getMasks());
            writer.name("tags");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getTags());
            writer.name("hashtag");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Hashtag.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getHashtag());
            writer.name("baseUrl");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getBaseUrl());
        }
    }

    /**
     * Reads one entry of a Frame's "hashtag" list, whose only field, "title", is required.
     */
    public static final class Hashtag implements Adapter<GetFeatureScreenQuery.Hashtag> {

        public static final GetFeatureScreenQuery_ResponseAdapter.Hashtag INSTANCE = new GetFeatureScreenQuery_ResponseAdapter.Hashtag();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("title");

        @Override
        public final GetFeatureScreenQuery.Hashtag fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String title = null;
            // A repeated "title" key keeps the last value, and the loop stops at the first result
            // other than 0.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            // A Hashtag object without "title" throws a NullPointerException here; the exception
            // propagates out of the enclosing list read and the Frame read.
            Intrinsics.checkNotNull(title);
            return new GetFeatureScreenQuery.Hashtag(title);
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFeatureScreenQuery.Hashtag value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
        }
    }

    /**
     * Reads one entry of AllTag's "tags" list. It has a required "title" plus optional lists of
     * Tag1 under "tags" and of Frame under "frames", and it is the path down to frames and their
     * hashtags.
     */
    public static final class Tag implements Adapter<GetFeatureScreenQuery.Tag> {

        public static final GetFeatureScreenQuery_ResponseAdapter.Tag INSTANCE = new GetFeatureScreenQuery_ResponseAdapter.Tag();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"title", "tags", "frames"});

        @Override
        public final GetFeatureScreenQuery.Tag fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String title = null;
            List tags = null;
            List frames = null;
            while (true) {
                // The branches test 0 and 1 first and then treat anything but 2 as the end of the
                // object, so only index 2 reaches the frames branch.
                int selectName = reader.selectName(RESPONSE_NAMES);
                if (selectName == 0) {
                    title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (selectName == 1) {
                    ObjectAdapter objectAdapter = new ObjectAdapter(GetFeatureScreenQuery_ResponseAdapter.Tag1.INSTANCE, false);
                    tags = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(objectAdapter))).fromJson(reader, customScalarAdapters);
                } else if (selectName != 2) {
                    // Only title is checked, so either list may still be null in the built Tag.
                    Intrinsics.checkNotNull(title);
                    return new GetFeatureScreenQuery.Tag(title, tags, frames);
                } else {
                    ObjectAdapter frameAdapter = new ObjectAdapter(GetFeatureScreenQuery_ResponseAdapter.Frame.INSTANCE, false);
                    frames = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(frameAdapter))).fromJson(reader, customScalarAdapters);
                }
            }
        }

        /**
         * Writes title, then the Tag1 list, then the Frame list, in RESPONSE_NAMES order. Each
         * Frame is written by Frame.toJson inside an ObjectAdapter, which adds its braces.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFeatureScreenQuery.Tag value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("tags");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Tag1.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getTags());
            writer.name("frames");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Frame.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getFrames());
        }
    }

    /**
     * Reads one entry of a Tag's "tags" list. It has the same shape as Hashtag, a single required
     * "title", but builds GetFeatureScreenQuery.Tag1.
     */
    public static final class Tag1 implements Adapter<GetFeatureScreenQuery.Tag1> {

        public static final GetFeatureScreenQuery_ResponseAdapter.Tag1 INSTANCE = new GetFeatureScreenQuery_ResponseAdapter.Tag1();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("title");

        @Override
        public final GetFeatureScreenQuery.Tag1 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String title = null;
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            // A missing "title" throws a NullPointerException, which propagates out of the
            // enclosing list read.
            Intrinsics.checkNotNull(title);
            return new GetFeatureScreenQuery.Tag1(title);
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFeatureScreenQuery.Tag1 value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
        }
    }
}
