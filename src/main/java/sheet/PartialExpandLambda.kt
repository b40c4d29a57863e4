package sheet

import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block material3's bottom sheet launches from its collapse action: animates [sheetState] to its
 * partially expanded position. A copy of the library's compiled lambda; [completion] is its unused continuation.
 */
class PartialExpandLambda(
    private val sheetState: SheetState,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.partialExpand()
    }
}
