package app.state

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Guess: the coroutine an option sheet launches after its choice was handed on
 * (CaseDispatchCallback case 11): resets the sheet's shown flag [sheetState] to false.
 * [completion] is the compiled lambda's unused continuation.
 */
class ResetStateLambda(
    private val sheetState: MutableState<Boolean>,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.value = false
    }
}
