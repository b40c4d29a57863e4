package app.progress.sheets

import kotlinx.coroutines.flow.MutableStateFlow

/** A request to show ([isVisible]) or close the tracker's nutrition score info sheet. */
data class InfoSheetRequest(val isVisible: Boolean)

/** The info sheet's state: the last request made from its card or chevron. */
data class InfoSheetUiState(val request: InfoSheetRequest = InfoSheetRequest(false))

/** Holds the info sheet's state for the tracker screen. */
class InfoSheetController {
    val state = MutableStateFlow(InfoSheetUiState())
}
