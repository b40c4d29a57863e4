package effects

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The effect app.eltelix.ScreenLambda launches once its content is shown: runs [onShown], if any.
 * Guess: nothing more than that call. [completion] is the compiled lambda's unused continuation.
 */
class InvokeEffect(
    private val onShown: (() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onShown?.invoke()
    }
}
