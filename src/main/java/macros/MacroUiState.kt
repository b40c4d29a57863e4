package macros

/**
 * Which macro card the progress tracker shows (ViewModelActionLambda kind 10 flips them with the chip: on shows
 * MCTB and hides HDFTB). Guess: two flags, one card each.
 */
data class MacroUiState(
    val showHDFTB: Boolean,
    val showMCTB: Boolean,
)
