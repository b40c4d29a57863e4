package app.alerts

/**
 * A button action of a plan alert dialog that does nothing of its own (PlanFragmentActionLambda kind
 * 16 passes kind 14 as the cooking-mode confirmation's cancel button): the dialog closes itself on
 * any button, so cancelling only dismisses it. [kind] names the call site.
 */
class AlertActionLambda(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
