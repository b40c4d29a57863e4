package rank

import kotlinx.coroutines.CoroutineScope
import app.flow2.A_2
import androidx.compose.foundation.lazy.LazyListState

class ExpandCheckLambda(
    private val sheetState: A_2<BannerCallback>,
    private val contentState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Scroll the list back to its first item once the sheet is partially expanded
        if (sheetState.g.value == BannerCallback.PartiallyExpanded) {
            contentState.f(0, 0)
        }
    }
}
