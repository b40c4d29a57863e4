package app.importdata2

/**
 * The user actions of the import-data screen, handed to the view model's `onAction`
 * (ImportDataScreenKt2: tool bar back and info icon, the date dialog, the conflict-dates alert).
 * Cases and their arguments are the ones the screen builds; what the view model does with each
 * is not in the tree.
 */
sealed interface ImportDataScreenActions {
    /** Tool bar back arrow, and the conflict-dates alert's cancel button. */
    data object OnBack : ImportDataScreenActions

    /** The tool bar's info icon: shows the import help dialog (the screen passes an empty message). */
    data class OnDialogImportQuestion(val message: String) : ImportDataScreenActions

    /** Sets which date dialog is visible ("startDate", or "" to hide it, as the calendar's dismiss does). */
    data class OnSetDialogVisibilityType(val type: String) : ImportDataScreenActions

    /** The conflict-dates alert was dismissed. */
    data object OnDimissFromConflictDatesAlert : ImportDataScreenActions

    /** Conflict-dates alert, "keep all logs": import the other sections and leave the stored logs. */
    data object OnImportOtherSectionsWithOutLogs : ImportDataScreenActions

    /** Conflict-dates alert, "replace": import everything including the logs. */
    data object OnImportAllWithLogs : ImportDataScreenActions
}
