package sheetstate

/** What the sheet shows: whether its content takes input (read as isEnabled by the sheet's content lambda). */
data class SheetUiState(
    val isEnabled: Boolean,
)
