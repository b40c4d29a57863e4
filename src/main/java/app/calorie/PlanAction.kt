package app.calorie

/**
 * What the user does on the calorie and macro cycling sheet; CalorieMacroViewModel.handleAction
 * takes each one. The day values (ToggleDayAction, UpdateDay*Action, UpdateExtraCaloriesAction,
 * UpdateTargetCarbsAction) are the Java classes beside this file.
 */
interface PlanAction

/** Opens the sheet at its first step. */
object OpenAction : PlanAction

/** Closes the sheet. */
object CloseAction : PlanAction

/** Goes one step back in the wizard (from the first step it closes the sheet). */
object BackAction : PlanAction

/** Goes to the next step of the wizard. */
object NextAction : PlanAction

/** Saves the edited plan. */
object SaveAction : PlanAction

/** Opens the day editor without the wizard. */
object OpenEditorAction : PlanAction

/** Starts the wizard again from the type choice. */
object StartOverAction : PlanAction

/** Drops the edits of the days and keeps the days as they were. */
object DiscardEditsAction : PlanAction

/** The dialog that turns calorie cycling off: shown, hidden, confirmed. */
object ShowDisableDialogAction : PlanAction
object HideDisableDialogAction : PlanAction
object ConfirmDisableAction : PlanAction

/** The dialog that resets the plan to the default days: shown, hidden, confirmed. */
object ShowResetDialogAction : PlanAction
object HideResetDialogAction : PlanAction
object ConfirmResetAction : PlanAction

/** The user closed the editor's hint. */
object DismissEditorHintAction : PlanAction

/** The user picked how the week is spread. */
data class SelectTypeAction(val type: CalorieMacroTrackingType) : PlanAction

/** The mode that the day selection and the goals refresh start from. */
data class ModeSelectedAction(val mode: CyclingMode) : PlanAction

/** The editor shows the day [day] (Calendar.SUNDAY .. Calendar.SATURDAY). */
data class SelectEditorDayAction(val day: Int) : PlanAction

/** The sheet's dialogs, as its dialog composables report them. */
enum class CalorieMacroDialogAction {
    ShowDisableDialog,
    HideDisableDialog,
    ConfirmDisable,
    ShowResetDialog,
    HideResetDialog,
    ConfirmReset,
}
