/*
 * Defines a variable-free Apollo GraphQL query that fetches a tree of categories, their children
 * and each child's frames. Apollo sends the text from document(), named by name() and identified
 * by id(). It parses the reply through the generated response adapter into the nested Data,
 * ChildCategory, Child and Frame classes.
 */
package com.brivatec.newtruelovebyfahad

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.brivatec.newtruelovebyfahad.adapter.GetMainScreenQuery_ResponseAdapter

/**
 * Every instance is interchangeable: equality and hash code depend only on the class, since there
 * are no variables to compare.
 */
class GetMainScreenQuery : Query<GetMainScreenQuery.Data> {

    override fun adapter(): ObjectAdapter<Data> {
        // Parsing goes to the response adapter's Data instance, which must read the same fields
        // the document selects.
        return ObjectAdapter(GetMainScreenQuery_ResponseAdapter.Data.INSTANCE, false)
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == GetMainScreenQuery::class.java
    }

    override fun hashCode(): Int {
        return GetMainScreenQuery::class.hashCode()
    }

    override fun id(): String {
        return OPERATION_ID
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    // Apollo reads the root field only for its normalized cache, which this app does not use.
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation has no variables
    }

    /**
     * childCategories is null when the response field is null, and the children and frames lists
     * may be null or hold null entries.
     */
    data class Data(
        val childCategories: List<ChildCategory>?
    ) : Query.Data

    data class ChildCategory(
        val title: String,
        val children: List<Child?>?
    )

    data class Child(
        val title: String,
        val frames: List<Frame?>?
    )

    data class Frame(
        val id: Int,
        val title: String,
        val thumb: String,
        val thumbtype: String,
        val masks: Int,
        val tags: String?,
        val assettype: String,
        val rembg: Boolean,
        val baseUrl: String?
    )

    companion object {
        const val OPERATION_ID: String = "bc79d04a3510c8bc06cdc3abc10ed4c42504abf108a14ec1d5ae235072eb8ff6"

        /**
         * Any change to this selection set must also be made in these data classes and the
         * response adapter so they stay in step.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getMainScreen { childCategories { title children { title frames { id title thumb thumbtype masks tags assettype rembg baseUrl } } } }"

        const val OPERATION_NAME: String = "getMainScreen"
    }
}
