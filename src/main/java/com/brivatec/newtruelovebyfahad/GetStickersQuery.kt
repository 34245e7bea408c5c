/*
 * Defines an Apollo GraphQL query for parent sticker categories, each with its tag title and its
 * active child categories whose API option name equals apiOption. Apollo identifies the operation
 * through id(), document() and name(), writes apiOption with serializeVariables, and parses the
 * response into Data, ParentCategory, Sticker and Tag through adapter(). The query's aliases
 * parentCategories and stickers match those classes' property names.
 */
package com.brivatec.newtruelovebyfahad

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.brivatec.newtruelovebyfahad.adapter.GetStickersQuery_ResponseAdapter

data class GetStickersQuery(val apiOption: String) : Query<GetStickersQuery.Data> {

    companion object {
        const val OPERATION_ID: String = "ff3724c6fb48e0e7f06274e8a75cb6fd5e495558b512bbb6d8eee4672f8ca223"
        /**
         * The getter rebuilds the text on each access, and the escaped dollar sign sends
         * $apiOption to the server as a GraphQL variable rather than as a Kotlin template.
         */
        val OPERATION_DOCUMENT: String
            get() = (
                "query getStickers(\$apiOption: String!) { parentCategories: chat_categories_parent { id ti" +
                    "tle tag { title } stickers: childCategories(where: { active: { _eq: true }, apiOptio" +
                    "ns: { apiOptionName: { _eq: \$apiOption } } } ) { id title file baseUrl } } }"
                )
        const val OPERATION_NAME: String = "getStickers"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    // Apollo reads the root field only for its normalized cache, which this app does not use.
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This name must match the $apiOption variable declared in the query text.
        writer.name("apiOption")
        StringAdapter.toJson(writer, customScalarAdapters, apiOption)
    }

    /**
     * obj() wraps the generated adapter as an Adapter<Data> for the JSON object.
     */
    override fun adapter(): Adapter<Data> = GetStickersQuery_ResponseAdapter.Data.INSTANCE.obj()

    data class Data(
        val parentCategories: List<ParentCategory>?
    ) : Query.Data

    data class ParentCategory(
        val id: String,
        val title: String,
        val tag: Tag,
        val stickers: List<Sticker>?
    )

    data class Sticker(
        val id: String,
        val title: String,
        val file: String,
        val baseUrl: String?
    )

    data class Tag(
        val title: String
    )
}
