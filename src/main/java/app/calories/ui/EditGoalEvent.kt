package app.calories.ui

/**
 * An event of the edit-goal flow, handed to its event handler (UiAction kind 10 sends [Next] once the
 * plan's daily record has been removed, so the next step never sees the old record).
 */
sealed interface EditGoalEvent {
    /** Go on to the flow's next step. */
    data object Next : EditGoalEvent
}
