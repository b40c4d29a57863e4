package actions

/**
 * A remembered no-argument callback that calls [action] (PlanScreenContentLambda wraps its onBack,
 * id 28, and onAction, id 29, in one and rebuilds it only when that callback changes).
 * Guess: both ids only call the wrapped callback; nothing shows them doing more.
 */
class InvokeAction(val id: Int, val action: Function0<*>) : () -> Unit {

    override fun invoke() {
        action()
    }
}
