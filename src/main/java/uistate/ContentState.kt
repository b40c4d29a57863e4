package uistate

/** The state of a paywall section's content: loading, or the failure of its last load. */
data class ContentState(
    val isLoading: Boolean = false,
    val failure: Throwable? = null,
)
