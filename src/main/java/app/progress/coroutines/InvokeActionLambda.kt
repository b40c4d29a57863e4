package app.progress.coroutines

/**
 * Runs the given action.
 */
class InvokeActionLambda(
    private val action: () -> Unit
) {
    /**
     * Runs the action on the caller's coroutine without suspending.
     */
    suspend operator fun invoke() {

        action()
    }
}
