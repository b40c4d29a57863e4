package app.state

/**
 * Publishes [value] as the current action of [owner] while it is awaited, then clears it.
 */
class SetStateLambda(
    val owner: StateHolder,
    val value: AcceptRequestAction
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            // The action is published before the wait, so observers see it for as long as
            // completion is pending.
            owner.state.value = value
            value.completion.await()
        } finally {
            // Runs on cancellation too, so a cancelled wait never leaves a stale action on screen.
            owner.state.value = null
        }
    }
}
