package app.feed3

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState

suspend fun searchStateCoroutine(
    loader: SheetState,
    stateHolder: MutableState<ShareTargetType?>,
) {
    // The loader is hidden first; the state switches to Search only after hide returns.
    loader.hide()
    stateHolder.value = ShareTargetType.Search
}

/**
 * [searchStateCoroutine] as the coroutine block that ActionRunner kind 19 launches: [state] is the
 * share sheet's target state that switches to Search once [sheet] is hidden; [completion] is the
 * compiled form's continuation slot and is unused. Guess: kind 19's state is that target state.
 */
class SearchStateCoroutine(
    private val sheet: SheetState,
    private val state: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        searchStateCoroutine(sheet, state as MutableState<ShareTargetType?>)
    }
}
