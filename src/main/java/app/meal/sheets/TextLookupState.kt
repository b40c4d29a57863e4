package app.meal.sheets

/**
 * The state of a lookup of a typed food's nutrition text (RegularItemLookupFragment): loading, the
 * reply as one semicolon-separated record ([Success.data]), or a failure with its HTTP [Error.code],
 * its [Error.message] and whether it came from the network or the server.
 */
sealed class TextLookupState {
    object Loading : TextLookupState()

    data class Success(val data: String) : TextLookupState()

    data class Error(
        val code: Int,
        val message: String?,
        val networkError: Boolean,
        val serverError: Boolean
    ) : TextLookupState()
}
