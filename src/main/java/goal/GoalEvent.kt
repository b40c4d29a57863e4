package goal

/** What app.time's GoalAdjustmentContent reports to its screen: back, continue, or a chosen daily adjustment. */
sealed interface GoalEvent {
    /** The top bar's back arrow. */
    data object Back : GoalEvent

    /** The continue button, enabled once an adjustment is chosen. */
    data object Continue : GoalEvent

    /** A preset chip or the custom dialog's value: the daily change in kcal (a guess: chips show it converted to the energy unit). */
    data class SelectDeficit(val value: Int) : GoalEvent
}
