package com.dalrivo.technologies.Draleto.refactor.core.bases

/**
 * Result of a repository, service or use-case call: either the data it produced or the failure
 * that stopped it. Calls return it instead of throwing.
 */
sealed class Response<out T> {

    /** The call finished and produced [data]. */
    data class Success<out T>(val data: T) : Response<T>()

    /**
     * The call failed with [failure]. [errorMessage] is an optional text for the user; an empty
     * string means none was given.
     */
    data class Error(val failure: Throwable, val errorMessage: String = "") : Response<Nothing>()

    /** The data of a Success, or null for an Error. */
    fun getDataOrNull(): T? = (this as? Success<T>)?.data
}
