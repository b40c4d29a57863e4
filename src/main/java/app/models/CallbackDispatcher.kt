package app.models

/**
 * The day menu's share entry action ([app.popup.actions], kind 8), which captures nothing: no day,
 * fragment or view model, so it can reach nothing of the screen. Like the menu's other entry
 * actions, it does nothing when invoked; [kind] only tells the call sites apart.
 */
class CallbackDispatcher(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
