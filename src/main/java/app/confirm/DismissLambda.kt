package app.confirm

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Guess: the coroutine a confirm dialog launches when it closes before its delete callback runs
 * (CaseDispatchCallback case 19): calls [onDismiss]. [completion] is the compiled lambda's unused
 * continuation.
 */
class DismissLambda(
    private val onDismiss: () -> Unit,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onDismiss()
    }
}
