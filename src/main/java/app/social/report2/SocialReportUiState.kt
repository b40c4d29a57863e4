package app.social.report2

/**
 * errorMessageRes is a string resource id; null means there is no error to show.
 */
data class SocialReportUiState(val isSubmitting: Boolean = false, val errorMessageRes: Int? = null) {
    val isError: Boolean get() = errorMessageRes != null

    /** The error's string resource, as the report sheet shows it. */
    val message: Int? get() = errorMessageRes
}
