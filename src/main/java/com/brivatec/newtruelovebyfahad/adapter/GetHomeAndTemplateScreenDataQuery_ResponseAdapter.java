/*
 * Converts the JSON reply of GetHomeAndTemplateScreenDataQuery into a tree of screens, categories
 * and frames, and writes that tree back out. Data reads an optional screens list, each Screen
 * reads an optional categories list, and each Category reads an optional frames list. Each of
 * these lists, and each entry in it, may be null, and each element object is opened and closed by
 * an ObjectAdapter around the nested adapter. Each fromJson loops on selectName, stores matched
 * values in locals, and returns from its default branch after checking the required ones. Each
 * toJson writes fields in RESPONSE_NAMES order through the model's getters.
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
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery;

/**
 * Response adapters of GetHomeAndTemplateScreenDataQuery: each nested adapter reads one object of the reply into the
 * class of the same name in GetHomeAndTemplateScreenDataQuery.
 */
public final class GetHomeAndTemplateScreenDataQuery_ResponseAdapter {

    /**
     * Reads a category with a required id and title, an optional apioption and an optional list of
     * frames.
     */
    public static final class Category implements Adapter<GetHomeAndTemplateScreenDataQuery.Category> {
      public static final GetHomeAndTemplateScreenDataQuery_ResponseAdapter.Category INSTANCE = new GetHomeAndTemplateScreenDataQuery_ResponseAdapter.Category();


      /**
       * The case numbers in fromJson are positions in this list, so the two must change together.
       */
      public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
          "id",
          "title",
          "apioption",
          "frames"
      });
      @Override public GetHomeAndTemplateScreenDataQuery.Category fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String title = null;
        String apioption = null;
        List<GetHomeAndTemplateScreenDataQuery.Frame> frames = null;
        // In the switch below, each break leaves only the switch, so control goes back to this
        // loop for the next name. The return in default is the only way out.
        while (true) {
          int selectName = reader.selectName(RESPONSE_NAMES);
          switch (selectName) {
            case 0: id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            case 1: title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            case 2: apioption = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
            // frames may be JSON null, a list, or a list with null entries. Each present entry is
            // read by Frame inside an ObjectAdapter.
            case 3: frames = (List<GetHomeAndTemplateScreenDataQuery.Frame>) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetHomeAndTemplateScreenDataQuery_ResponseAdapter.Frame.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
            default: {
              // Only id and title are required. A missing one throws NullPointerException, while a
              // missing apioption or frames reaches the constructor as null.
              Intrinsics.checkNotNull(id);
              Intrinsics.checkNotNull(title);
              return new GetHomeAndTemplateScreenDataQuery.Category(
                id,
                title,
                apioption,
                frames
              );
            }
          }
        }
      }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetHomeAndTemplateScreenDataQuery.Category value) throws IOException {
            // Writes only name/value pairs through the getters; the caller opens and closes the
            // object.
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("apioption");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getApioption());
            writer.name("frames");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Frame.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getFrames());
        }
    }

    /**
     * Reads the root data object, whose single field is the optional screens list.
     */
    public static final class Data implements Adapter<GetHomeAndTemplateScreenDataQuery.Data> {
      public static final GetHomeAndTemplateScreenDataQuery_ResponseAdapter.Data INSTANCE = new GetHomeAndTemplateScreenDataQuery_ResponseAdapter.Data();


      public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("screens");
      @Override public GetHomeAndTemplateScreenDataQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List<GetHomeAndTemplateScreenDataQuery.Screen> screens = null;
        while (true) {
          int selectName = reader.selectName(RESPONSE_NAMES);
          switch (selectName) {
            // Each screens key replaces the previous value, so a repeated key keeps only the last
            // list read.
            case 0: screens = (List<GetHomeAndTemplateScreenDataQuery.Screen>) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetHomeAndTemplateScreenDataQuery_ResponseAdapter.Screen.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
            default: {
              // screens has no check, so a reply without it still yields a Data whose screens is
              // null.
              return new GetHomeAndTemplateScreenDataQuery.Data(
                screens
              );
            }
          }
        }
      }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetHomeAndTemplateScreenDataQuery.Data value) throws IOException {
            writer.name("screens");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Screen.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getScreens());
        }
    }

    /**
     * Reads a frame with no nested objects; only tags and baseUrl may be missing.
     */
    public static final class Frame implements Adapter<GetHomeAndTemplateScreenDataQuery.Frame> {
      public static final GetHomeAndTemplateScreenDataQuery_ResponseAdapter.Frame INSTANCE = new GetHomeAndTemplateScreenDataQuery_ResponseAdapter.Frame();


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
      @Override public GetHomeAndTemplateScreenDataQuery.Frame fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // id and masks are Integers here, read with the non-null IntAdapter, while every other id
        // in this document is a String.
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
            case 0: id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters); break;
            case 1: title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            case 2: thumb = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            case 3: thumbtype = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            // masks uses the non-null IntAdapter and is checked below, so a frame without masks
            // fails instead of yielding a null count.
            case 4: masks = Adapters.IntAdapter.fromJson(reader, customScalarAdapters); break;
            case 5: tags = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
            // assettype is kept as a plain string here; no lookup against enum constants is made.
            case 6: assettype = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            case 7: rembg = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters); break;
            case 8: baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
            // Seven fields are required, and the first one still null throws NullPointerException.
            // tags and baseUrl may be left null.
            default: {
              Intrinsics.checkNotNull(id);
              Intrinsics.checkNotNull(title);
              Intrinsics.checkNotNull(thumb);
              Intrinsics.checkNotNull(thumbtype);
              Intrinsics.checkNotNull(masks);
              Intrinsics.checkNotNull(assettype);
              Intrinsics.checkNotNull(rembg);
              return new GetHomeAndTemplateScreenDataQuery.Frame(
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

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetHomeAndTemplateScreenDataQuery.Frame value) throws IOException {
            writer.name("id");
            // id and masks go back out through IntAdapter, matching how they were read.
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

    /**
     * Reads a screen with a required id and title and an optional list of categories.
     */
    public static final class Screen implements Adapter<GetHomeAndTemplateScreenDataQuery.Screen> {
      public static final GetHomeAndTemplateScreenDataQuery_ResponseAdapter.Screen INSTANCE = new GetHomeAndTemplateScreenDataQuery_ResponseAdapter.Screen();


      public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
          "id",
          "title",
          "categories"
      });
      @Override public GetHomeAndTemplateScreenDataQuery.Screen fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String title = null;
        List<GetHomeAndTemplateScreenDataQuery.Category> categories = null;
        while (true) {
          int selectName = reader.selectName(RESPONSE_NAMES);
          switch (selectName) {
            case 0: id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            case 1: title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            // categories may be JSON null, a list, or a list with null entries. Each present entry
            // is read by Category inside an ObjectAdapter, which then reads its own frames.
            case 2: categories = (List<GetHomeAndTemplateScreenDataQuery.Category>) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetHomeAndTemplateScreenDataQuery_ResponseAdapter.Category.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
            default: {
              // Only id and title are checked, so a missing categories list reaches the
              // constructor as null.
              Intrinsics.checkNotNull(id);
              Intrinsics.checkNotNull(title);
              return new GetHomeAndTemplateScreenDataQuery.Screen(
                id,
                title,
                categories
              );
            }
          }
        }
      }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetHomeAndTemplateScreenDataQuery.Screen value) throws IOException {
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("categories");
            // A null list and any null entries are written as JSON null, and each present Category
            // as an object opened by ObjectAdapter.
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Category.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getCategories());
        }
    }
}
