package app.paywall3

/**
 * The empty callback that screens hand on for a dismissal or a finished request (a redeemed
 * code's onDone, an editor's onEditorClosed, a dialog's onDismissAction, a support row's click):
 * the callers capture nothing for it, so nothing follows beyond what the dialog or request itself
 * does. [id] tells the call sites apart; every one of them does nothing when invoked.
 */
class DialogDismissCallback(val id: Int) : () -> Unit {
    override fun invoke() = Unit
}
