package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery$Data;
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery$Screen;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Root adapter of the home/template query. It reads only the "screens" field.
 */
public final class GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Data implements Adapter {
  public static final GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Data INSTANCE = new GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Data();


  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("screens");
  @Override public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)  {
    List<GetHomeAndTemplateScreenDataQuery$Screen> screens = null;
    while (true) {
      int selectName = reader.selectName(RESPONSE_NAMES);
      switch (selectName) {
        // The list and each screen in it may be null. A repeated "screens" key overwrites the
        // earlier value.
        case 0: screens = (List<GetHomeAndTemplateScreenDataQuery$Screen>) Adapters._nullable(new ListAdapter(Adapters._nullable(new ObjectAdapter(GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Screen.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
        // Nothing is checked here, so a response without "screens" gives a Data whose list is null
        // rather than an error.
        default: {
          return new GetHomeAndTemplateScreenDataQuery$Data(
            screens
          );
        }
      }
    }
  }
}
