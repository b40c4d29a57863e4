package notesheet

/**
 * The notes sheet's state: the folder whose notes are open ([folderIDOpen], null: none) and
 * whether the sheet is open. Guess: a folder is named by its id and the open flag is a Boolean.
 */
data class NotesSheetState(
    val folderIDOpen: String? = null,
    val openNotesSheet: Boolean = false
)
