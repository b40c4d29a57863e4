package app.preferences

/**
 * The state of the progress tracker's chart preferences (ResponseStateUpdater): the preferences as shown, while they
 * load, and whether the last load succeeded. [isLoaded] is the flag a failed load clears.
 */
data class ChartPreferencesUiState(
    /** The preferences in display order, each mapped to its UI model; element type is a guess (the mapper is missing). */
    val items: List<Any?> = emptyList(),
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isLoaded: Boolean = false,
)
