package com.project.common.repo.api.apollo.helper

object ApiConstants {

    /** "JWT <token>" once the token request has answered; NetworkCallRepo sends it as Authorization. */
    @JvmField
    var KEY: String = ""

    /**
     * The one setting for the backend's address: the system property "photoapp.server"; without
     * it the app asks http://127.0.0.1:8080/.
     */
    const val SERVER_PROPERTY = "photoapp.server"

    /** The backend's base address, ending in "/": the Retrofit base and the root of the GraphQL path. */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8080/").let { if (it.endsWith("/")) it else "$it/" }

    /** The GraphQL endpoint. */
    @JvmStatic
    val graphqlUrl: String
        get() = baseUrl + "api"
}
