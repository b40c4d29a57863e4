package uistate

/** Whether a row is drawn highlighted; the content draw handler lays a rectangle over it when [highlighted] is set. */
data class UiState(
    val highlighted: Boolean,
)
