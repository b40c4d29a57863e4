package app.calorie.macros

/**
 * The empty action that screens pass where a callback is required and nothing is to follow: the
 * share targets that a dialog's share menu leaves at their empty defaults (kinds 8 to 11, as
 * ShareMenuFunctionalities' defaults are), a dialog's onDismiss (23), a day menu's item (29). The
 * callers capture nothing for it. [kind] tells the call sites apart; every one of them does nothing
 * when invoked.
 */
class DialogDismissAction(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
