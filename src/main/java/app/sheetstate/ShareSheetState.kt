package app.sheetstate

/** The share sheet's state: isSaved picks the sheet's title (saved or not yet saved). */
data class ShareSheetState(
    val isSaved: Boolean,
)
