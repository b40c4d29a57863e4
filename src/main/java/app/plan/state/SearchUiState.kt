package app.plan.state

/** The plan's food search: the typed [query]; resetting the search puts back an empty one. */
data class SearchUiState(
    val query: String = "",
)
