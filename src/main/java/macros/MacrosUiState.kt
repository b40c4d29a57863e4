package macros

/** The macros sheet's screen state as MacroSummaryScreen reads it (guess: loading flag and calorie-cycling section shown). */
data class MacrosUiState(
    val isLoading: Boolean = false,
    val showCalorieCycling: Boolean = false,
)
