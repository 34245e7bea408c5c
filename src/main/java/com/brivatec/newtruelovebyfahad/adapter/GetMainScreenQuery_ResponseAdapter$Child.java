package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery$Child;
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery$Frame;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one child object of the main-screen query: a title and its frames.
 */
public final class GetMainScreenQuery_ResponseAdapter$Child implements Adapter {
  public static final GetMainScreenQuery_ResponseAdapter$Child INSTANCE = new GetMainScreenQuery_ResponseAdapter$Child();


  /**
   * selectName returns a position in this list, so "title" is case 0 and "frames" is case 1.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
      "title",
      "frames"
  });
  @Override public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)  {
    String title = null;
    List<GetMainScreenQuery$Frame> frames = null;
    while (true) {
      int selectName = reader.selectName(RESPONSE_NAMES);
      switch (selectName) {
        case 0: title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        // The frames list and each frame in it may be null. Each frame is read by this query's
        // Frame adapter.
        case 1: frames = (List<GetMainScreenQuery$Frame>) Adapters._nullable(new ListAdapter(Adapters._nullable(new ObjectAdapter(GetMainScreenQuery_ResponseAdapter$Frame.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
        default: {
          // Only title is required. A missing title throws here, but missing frames are passed on
          // as null.
          Intrinsics.checkNotNull(title);
          return new GetMainScreenQuery$Child(
            title,
            frames
          );
        }
      }
    }
  }
}
