package common

/**
 * The remembered click callbacks of FragmentCollector's recipe steps, item section and chip (kinds 15, 21, 25):
 * each wraps the caller's [action] and runs it when clicked, as compiled `remember(action) { { action() } }` does.
 */
class CallbackLambdas(val kind: Int, val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
