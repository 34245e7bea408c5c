package com.project.common.repo.api.apollo.helper

/**
 * The state of one backend request as the screens observe it: Loading, then Success with the data
 * (or Error with a message); ShowSlowInternet comes in between when the answer is slow.
 */
sealed class Response<out T>(val data: T? = null, val errorMessage: String? = null) {
    class Loading<T> : Response<T>()
    class ShowSlowInternet<T>(errorMessage: String) : Response<T>(errorMessage = errorMessage)
    class Success<T>(data: T?) : Response<T>(data)
    class Error<T>(errorMessage: String) : Response<T>(errorMessage = errorMessage)
}
