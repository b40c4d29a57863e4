package app.state

import kotlinx.coroutines.CompletableDeferred

/**
 * The action [StateHolder] shows for one [state]: [SetStateLambda] publishes it and waits for
 * [completion], then clears it. Guess: whoever handles the shown action completes [completion].
 */
class AcceptRequestAction(val state: CaloriesState) {
    val completion: CompletableDeferred<Unit> = CompletableDeferred()
}
