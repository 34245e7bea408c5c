/*
 * Describes one GraphQL query that fetches parent categories, each with its tag and a list of
 * effects. Apollo calls document(), name() and id() to build the request and serializeVariables()
 * to send the single apiOption variable. It then calls adapter() to parse the reply into the
 * nested Data, ParentCategory, Tag, Effect and Tag1 classes. No state is held beyond apiOption.
 */
package com.brivatec.newtruelovebyfahad

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.brivatec.newtruelovebyfahad.adapter.GetFiltersQuery_ResponseAdapter

/**
 * apiOption defaults to "filter"; as a data class, two queries with equal apiOption compare equal.
 */
data class GetFiltersQuery(
    val apiOption: String = "filter"
) : Query<GetFiltersQuery.Data> {
    
    companion object {
        const val OPERATION_ID: String = "fd50738332e020c0a7121cea82afd6b1ca1d0c5c97deeedca17497a1cc6dabbd"
        
        /**
         * The getter rebuilds the text on each call, and ${'$'} writes a literal dollar sign for
         * the GraphQL variable. allViewed: false is fixed in the text rather than sent as a
         * variable.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getFilters(${'$'}apiOption: String!) {\n" +
                    "  parentCategories(apiOption: ${'$'}apiOption) {\n" +
                    "    id\n" +
                    "    title\n" +
                    "    tag {\n" +
                    "      title\n" +
                    "    }\n" +
                    "    effects(allViewed: false) {\n" +
                    "      id\n" +
                    "      title\n" +
                    "      effect\n" +
                    "      cover\n" +
                    "      baseUrl\n" +
                    "      tags {\n" +
                    "        title\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
        
        const val OPERATION_NAME: String = "getFilters"
    }
    
    override fun document(): String = OPERATION_DOCUMENT
    
    override fun name(): String = OPERATION_NAME
    
    override fun id(): String = OPERATION_ID
    
    override fun adapter(): Adapter<Data> = GetFiltersQuery_ResponseAdapter.Data.INSTANCE.obj()
    
    // Apollo reads the root field only for its normalized cache, which this app does not use.
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * Writes apiOption under the same name the document declares, so the server binds it to
     * $apiOption.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("apiOption")
        StringAdapter.toJson(writer, customScalarAdapters, apiOption)
    }
    
    data class Data(
        val parentCategories: List<ParentCategory>?
    ) : Query.Data
    
    data class ParentCategory(
        val id: String,
        val title: String,
        val tag: Tag,
        val effects: List<Effect>?
    )
    
    data class Tag(
        val title: String
    )
    
    /**
     * baseUrl is the only nullable field here, so a reply missing tags does not fit this class.
     */
    data class Effect(
        val id: String,
        val title: String,
        val effect: String,
        val cover: String,
        val baseUrl: String?,
        val tags: List<Tag1>
    )
    
    data class Tag1(
        val title: String
    )
    
}
