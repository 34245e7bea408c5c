/*
 * Builds each backend call as an Apollo call and sends it through one wrapper that turns the
 * answer into Response states. The calls share one piece of state, ApiConstants.KEY: getToken
 * writes it and every other call reads it. So getToken has to answer before the others can send an
 * Authorization header.
 */
package com.project.common.repo.api.apollo

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloException
import com.brivatec.newtruelovebyfahad.GetEffectsQuery
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.GetFiltersQuery
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery
import com.brivatec.newtruelovebyfahad.GetSearchTagsQuery
import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.brivatec.newtruelovebyfahad.GetTokenMutation
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.api.apollo.helper.Response
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * Runs the GraphQL operations on the Apollo client. Every call but the token request carries the
 * stored key (ApiConstants.KEY) as its Authorization header.
 */
@Singleton
class NetworkCallRepo @Inject constructor(private val apolloClient: ApolloClient) : ApiService {

    /**
     * The mapping returns the token and also stores "JWT <token>" in ApiConstants.KEY. A null
     * token maps to Error and leaves KEY as it was.
     */
    override fun getToken(): Flow<Response<String>> =
        call(apolloClient.mutation(GetTokenMutation())) { data ->
            data.authenticateApp?.token?.also { ApiConstants.KEY = "JWT $it" }
        }

    /**
     * These calls map with the identity function, so Success carries the operation's whole Data.
     */
    override fun getMainScreen() = call(authorized(apolloClient.query(GetMainScreenQuery()))) { it }

    override fun getFeatureScreen() = call(authorized(apolloClient.query(GetFeatureScreenQuery()))) { it }

    override fun getHomeAndTemplateScreenData() =
        call(authorized(apolloClient.query(GetHomeAndTemplateScreenDataQuery()))) { it }

    override fun getFrame(id: Int) = call(authorized(apolloClient.query(GetFrameQuery(id)))) { it }

    override fun getSearchFrames(option: String) =
        call(authorized(apolloClient.query(GetSearchFramesQuery(option)))) { it }

    override fun getSearchTags() = call(authorized(apolloClient.query(GetSearchTagsQuery()))) { it }

    override fun getFilters(apiOption: String) =
        call(authorized(apolloClient.query(GetFiltersQuery(apiOption)))) { it }

    override fun getStickers(apiOption: String) =
        call(authorized(apolloClient.query(GetStickersQuery(apiOption)))) { it }

    override fun getEffects() = call(authorized(apolloClient.query(GetEffectsQuery()))) { it }

    /**
     * KEY is read when the ApolloCall is built, which happens when getMainScreen() and the others
     * are called, not when the flow is collected. A flow built before the token arrived sends no
     * header, even if it is collected later.
     */
    private fun <D : Operation.Data> authorized(call: ApolloCall<D>): ApolloCall<D> =
        if (ApiConstants.KEY.isBlank()) call else call.addHttpHeader("Authorization", ApiConstants.KEY)

    /**
     * Emits Loading, ShowSlowInternet if no answer came within [SLOW_ANSWER_MS], then Success with
     * the mapped data, or Error when the request failed, the server sent errors or no data.
     */
    private fun <D : Operation.Data, T> call(call: ApolloCall<D>, map: (D) -> T?): Flow<Response<T>> = channelFlow {
        send(Response.Loading())
        // The notice runs as a child coroutine of the channelFlow. For example, an answer after 12
        // s gives Loading, ShowSlowInternet, then the result; an answer after 3 s gives only
        // Loading and the result.
        val slowAnswer = launch {
            delay(SLOW_ANSWER_MS)
            send(Response.ShowSlowInternet(SLOW_ANSWER_MESSAGE))
        }
        val result: Response<T> = try {
            val answer = call.execute()
            val data = answer.data
            when {
                // Errors win over data: an answer with both data and errors becomes Error carrying
                // the first error's message.
                answer.hasErrors() -> Response.Error(answer.errors?.firstOrNull()?.message ?: ERROR_MESSAGE)
                data == null -> Response.Error(ERROR_MESSAGE)
                else -> map(data)?.let { Response.Success(it) } ?: Response.Error(ERROR_MESSAGE)
            }
        } catch (e: ApolloException) {
            // Only ApolloException is turned into Error. Any other exception ends the flow and
            // reaches the collector.
            Response.Error(e.message ?: ERROR_MESSAGE)
        }
        // The notice is cancelled before the result is sent, so it cannot arrive after the result.
        slowAnswer.cancel()
        send(result)
    }

    companion object {
        /**
         * 10,000 ms is 10 seconds.
         */
        const val SLOW_ANSWER_MS = 10_000L
        const val SLOW_ANSWER_MESSAGE = "Slow internet connection"
        const val ERROR_MESSAGE = "Something went wrong"
    }
}
