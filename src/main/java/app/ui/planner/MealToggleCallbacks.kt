package app.ui.planner

/**
 * The refresh callbacks MealTextWatcher hands to [MealTypeViewHolder.setMealTypeEnabled] when a typed
 * proportion turns a meal type off (zero) or on. Guess: they capture nothing (the watcher refreshes
 * the coach state itself right after), so they leave the synced result alone.
 */
object MealToggleCallbacks {
    /** After a zero proportion turned the meal type off. */
    val onZeroEntered: (Any?) -> Unit = {}

    /** After a positive proportion forced the meal type on. */
    val onForcedActivation: (Any?) -> Unit = {}
}
