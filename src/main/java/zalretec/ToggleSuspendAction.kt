package zalretec

import S0.b3
import kotlinx.coroutines.CoroutineScope

// Runs one of the two suspending operations of the captured state, depending on the flag
class ToggleSuspendAction(
    val enabled: Boolean,
    val handler: b3
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; the flag alone picks b or c on the handler.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (enabled) {
            handler.b()
        } else {
            handler.c()
        }
    }
}
