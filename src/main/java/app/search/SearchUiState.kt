package app.search

/**
 * The state of a debounced search field: whether a search is running. EmitDispatcher (kind 9)
 * drops typed queries while [isBusy].
 */
data class SearchUiState(
    val isBusy: Boolean = false,
)
