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
