package app.calorie

/** The back arrow of a calorie sheet or dialog (SelectionCallbacks kinds 9, 13 and 15); a guess from its name. */
data object CalorieBackEvent

/** The confirm button of a calorie dialog (SelectionCallbacks kinds 14 and 16); a guess from its name. */
data object CalorieConfirmEvent

/** The save button of a calorie sheet (SelectionCallbacks kind 10); a guess from its name. */
data object CalorieSaveEvent

/** Goes one step back in a step-by-step flow (SelectionCallbacks kind 4); a guess from its name. */
data object PreviousStepAction

/** Goes to the next step of a step-by-step flow (SelectionCallbacks kind 5); a guess from its name. */
data object NextStepAction

/** Skips the current step of a step-by-step flow (SelectionCallbacks kind 6); a guess from its name. */
data object SkipStepAction

/** Starts a step-by-step flow again from its first step (SelectionCallbacks kind 7); a guess from its name. */
data object ResetStepsAction
