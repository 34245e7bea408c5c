/*
 * Converts the JSON reply of the frame search query into GetSearchFramesQuery objects and back.
 * Data reads the "search" array and passes each element to Search, which fills six string fields.
 * Both adapters are stateless singletons reached through INSTANCE, and the array is a nullable
 * list whose entries may also be null.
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
import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery;

/**
 * Response adapters of GetSearchFramesQuery: each nested adapter reads one object of the reply into the
 * class of the same name in GetSearchFramesQuery.
 */
public final class GetSearchFramesQuery_ResponseAdapter {

    /**
     * Root of the reply; search is its only field and is optional.
     */
    public static final class Data implements Adapter<GetSearchFramesQuery.Data> {
      public static final GetSearchFramesQuery_ResponseAdapter.Data INSTANCE = new GetSearchFramesQuery_ResponseAdapter.Data();


      public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("search");
      /**
       * Returns as soon as selectName yields anything but 0, so {} gives Data(null), and a
       * repeated "search" key keeps the last array read.
       */
      @Override public GetSearchFramesQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List<GetSearchFramesQuery.Search> search = null;
        while (true) {
          int selectName = reader.selectName(RESPONSE_NAMES);
          switch (selectName) {
            // A JSON null gives a null list; an array gives one Search per non-null element, with
            // null elements kept as null.
            case 0: search = (List<GetSearchFramesQuery.Search>) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetSearchFramesQuery_ResponseAdapter.Search.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
            default: {
              return new GetSearchFramesQuery.Data(
                search
              );
            }
          }
        }
      }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetSearchFramesQuery.Data value) throws IOException {
            writer.name("search");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Search.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.search);
        }
    }

    /**
     * One search result: id and title must be present, while thumb, baseUrl, thumbtype and tags
     * are optional.
     */
    public static final class Search implements Adapter<GetSearchFramesQuery.Search> {
      public static final GetSearchFramesQuery_ResponseAdapter.Search INSTANCE = new GetSearchFramesQuery_ResponseAdapter.Search();


      /**
       * Order sets the case numbers in fromJson: 0 "id", 1 "title", 2 "thumb", 3 "baseUrl", 4
       * "thumbtype", 5 "tags".
       */
      public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
          "id",
          "title",
          "thumb",
          "baseUrl",
          "thumbtype",
          "tags"
      });
      /**
       * Example: {"title":"Rose","id":"12"} hits case 1 and then case 0, leaves the four optional
       * fields null, and returns Search("12","Rose",null,null,null,null).
       */
      @Override public GetSearchFramesQuery.Search fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String title = null;
        String thumb = null;
        String baseUrl = null;
        String thumbtype = null;
        String tags = null;
        while (true) {
          int selectName = reader.selectName(RESPONSE_NAMES);
          switch (selectName) {
            case 0: id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            case 1: title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
            // The four optional fields use the nullable string adapter, so a JSON null is accepted
            // for each of them.
            case 2: thumb = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
            case 3: baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
            case 4: thumbtype = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
            case 5: tags = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
            // The object has ended; a missing "id" or "title" throws NullPointerException from the
            // checks, and the optional four are passed on as null.
            default: {
              Intrinsics.checkNotNull(id);
              Intrinsics.checkNotNull(title);
              return new GetSearchFramesQuery.Search(
                id,
                title,
                thumb,
                baseUrl,
                thumbtype,
                tags
              );
            }
          }
        }
      }

        /**
         * Writes the six keys in list order without braces; the ObjectAdapter in Data.toJson adds
         * them around each result.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetSearchFramesQuery.Search value) throws IOException {
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title);
            writer.name("thumb");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumb);
            writer.name("baseUrl");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl);
            writer.name("thumbtype");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbtype);
            writer.name("tags");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.tags);
        }
    }
}
