/*
 * Turns the JSON reply of the main-screen query into a tree of GetMainScreenQuery objects and
 * writes that tree back out. Data reads the "childCategories" array and hands each element to
 * ChildCategory. ChildCategory hands its "children" elements to Child, and Child hands its
 * "frames" elements to Frame, so parsing descends four levels and returns upward as each object
 * ends. Every adapter is a stateless singleton reached through INSTANCE. Every list is wrapped as
 * a nullable list of nullable objects, so a null array and null entries both pass through, and
 * writing emits keys in the same order as the name lists.
 */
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
import com.apollographql.apollo3.api.NullableAdapter;
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery;

/**
 * Response adapters of GetMainScreenQuery: each nested adapter reads one object of the reply into the
 * class of the same name in GetMainScreenQuery.
 */
public final class GetMainScreenQuery_ResponseAdapter {

    /**
     * Reads and writes one child entry: a required title and an optional list of frames.
     */
    public static final class Child implements Adapter<GetMainScreenQuery.Child> {
      public static final GetMainScreenQuery_ResponseAdapter.Child INSTANCE = new GetMainScreenQuery_ResponseAdapter.Child();


      /**
       * A name's position here is its case number in fromJson, so 0 is "title" and 1 is "frames";
       * reordering this list without reordering the cases would put values into the wrong fields.
       */
      public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
          "title",
          "frames"
      });
      /**
       * Keys may arrive in any order because the loop dispatches on whichever listed key comes
       * next, and a repeated key overwrites the earlier value. For example,
       * {"frames":null,"title":"Love"} sets frames to null at index 1 and title at index 0, then
       * the end of the object builds Child("Love", null).
       */
      @Override public GetMainScreenQuery.Child fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String title = null;
        List<GetMainScreenQuery.Frame> frames = null;
        while (true) {
          int selectName = reader.selectName(RESPONSE_NAMES);
          switch (selectName) {
            case 0: title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            // A JSON null gives a null list; an array gives one Frame per non-null element, with
            // null elements kept as null.
            case 1: frames = (List<GetMainScreenQuery.Frame>) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetMainScreenQuery_ResponseAdapter.Frame.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
            // Reached when selectName returns an index outside the list, which happens once the
            // object has no more listed keys; this is the loop's only exit.
            default: {
              // title is required, so an object without it throws NullPointerException here, while
              // a missing "frames" just stays null.
              Intrinsics.checkNotNull(title);
              return new GetMainScreenQuery.Child(
                title,
                frames
              );
            }
          }
        }
      }

        /**
         * Writes the keys only, without braces; the ObjectAdapter that wraps this adapter supplies
         * them, so a caller using it directly must open and close the object itself.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetMainScreenQuery.Child value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("frames");
            // Uses the same nullable-list-of-nullable-Frame shape as the reader, so a null list is
            // written as JSON null and null entries as null elements.
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Frame.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getFrames());
        }
    }

    /**
     * Reads and writes one category: a required title and an optional list of Child entries.
     */
    public static final class ChildCategory implements Adapter<GetMainScreenQuery.ChildCategory> {
      public static final GetMainScreenQuery_ResponseAdapter.ChildCategory INSTANCE = new GetMainScreenQuery_ResponseAdapter.ChildCategory();


      public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
          "title",
          "children"
      });
      /**
       * Uses the same key loop as Child.fromJson, but each child element recurses into Child and
       * then into Frame, so a whole category subtree is read before this method returns.
       */
      @Override public GetMainScreenQuery.ChildCategory fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String title = null;
        List<GetMainScreenQuery.Child> children = null;
        while (true) {
          int selectName = reader.selectName(RESPONSE_NAMES);
          switch (selectName) {
            case 0: title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            case 1: children = (List<GetMainScreenQuery.Child>) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetMainScreenQuery_ResponseAdapter.Child.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
            default: {
              // A category without "title" fails here with NullPointerException; "children" may be
              // absent or null.
              Intrinsics.checkNotNull(title);
              return new GetMainScreenQuery.ChildCategory(
                title,
                children
              );
            }
          }
        }
      }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetMainScreenQuery.ChildCategory value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("children");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Child.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getChildren());
        }
    }

    /**
     * Root of the reply; its only field, childCategories, may be null.
     */
    public static final class Data implements Adapter<GetMainScreenQuery.Data> {
      public static final GetMainScreenQuery_ResponseAdapter.Data INSTANCE = new GetMainScreenQuery_ResponseAdapter.Data();


      public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("childCategories");
      /**
       * No field is required here, so an empty object {} returns Data with a null childCategories
       * instead of throwing.
       */
      @Override public GetMainScreenQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List<GetMainScreenQuery.ChildCategory> childCategories = null;
        while (true) {
          int selectName = reader.selectName(RESPONSE_NAMES);
          switch (selectName) {
            // Each non-null element becomes a ChildCategory, which drives the rest of the descent
            // down to Frame.
            case 0: childCategories = (List<GetMainScreenQuery.ChildCategory>) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetMainScreenQuery_ResponseAdapter.ChildCategory.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
            default: {
              return new GetMainScreenQuery.Data(
                childCategories
              );
            }
          }
        }
      }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetMainScreenQuery.Data value) throws IOException {
            writer.name("childCategories");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(ChildCategory.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getChildCategories());
        }
    }

    /**
     * Reads and writes one frame record of nine fields, of which only tags and baseUrl may be null
     * or missing.
     */
    public static final class Frame implements Adapter<GetMainScreenQuery.Frame> {
      public static final GetMainScreenQuery_ResponseAdapter.Frame INSTANCE = new GetMainScreenQuery_ResponseAdapter.Frame();


      /**
       * Positions 0 ("id") through 8 ("baseUrl") are the case numbers in fromJson; adding a field
       * means appending a name here, adding a case and a constructor argument, and adding a write
       * in toJson.
       */
      public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
          "id",
          "title",
          "thumb",
          "thumbtype",
          "masks",
          "tags",
          "assettype",
          "rembg",
          "baseUrl"
      });
      /**
       * Example:
       * {"id":7,"title":"A","thumb":"t.png","thumbtype":"png","masks":2,"assettype":"x","rembg":false}
       * hits cases 0, 1, 2, 3, 4, 6 and 7, leaves tags and baseUrl null, and builds the Frame when
       * the object ends.
       */
      @Override public GetMainScreenQuery.Frame fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Integer id = null;
        String title = null;
        String thumb = null;
        String thumbtype = null;
        Integer masks = null;
        String tags = null;
        String assettype = null;
        Boolean rembg = null;
        String baseUrl = null;
        while (true) {
          int selectName = reader.selectName(RESPONSE_NAMES);
          switch (selectName) {
            // id and masks go through IntAdapter, so they are read as JSON numbers into boxed
            // Integers.
            case 0: id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters); break;
            case 1: title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            case 2: thumb = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            case 3: thumbtype = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            case 4: masks = Adapters.IntAdapter.fromJson(reader, customScalarAdapters); break;
            // tags and baseUrl use the nullable string adapter, which accepts a JSON null for
            // these two fields.
            case 5: tags = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
            case 6: assettype = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            case 7: rembg = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters); break;
            case 8: baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
            // The seven checks below cover every required field in declaration order, so the first
            // one still null throws NullPointerException; a frame missing "id" fails before the
            // others are examined.
            default: {
              Intrinsics.checkNotNull(id);
              Intrinsics.checkNotNull(title);
              Intrinsics.checkNotNull(thumb);
              Intrinsics.checkNotNull(thumbtype);
              Intrinsics.checkNotNull(masks);
              Intrinsics.checkNotNull(assettype);
              Intrinsics.checkNotNull(rembg);
              return new GetMainScreenQuery.Frame(
                id,
                title,
                thumb,
                thumbtype,
                masks,
                tags,
                assettype,
                rembg,
                baseUrl
              );
            }
          }
        }
      }

        /**
         * Writes all nine keys in list order, writing tags and baseUrl as JSON null when they are
         * null.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetMainScreenQuery.Frame value) throws IOException {
            writer.name("id");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getId());
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("thumb");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getThumb());
            writer.name("thumbtype");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getThumbtype());
            writer.name("masks");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getMasks());
            writer.name("tags");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getTags());
            writer.name("assettype");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getAssettype());
            writer.name("rembg");
            Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getRembg());
            writer.name("baseUrl");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getBaseUrl());
        }
    }
}
