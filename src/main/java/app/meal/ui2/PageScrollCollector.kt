/*
 * Turns pager snapshots of page, pager scrolling and the isScrollingState flag into week shifts,
 * reporting a day offset only when a scroll not marked by that flag settles on a different page.
 */
package app.meal.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Actualiza pageIndexHolder y llama a scrollDeltaCallback con el cambio de página multiplicado por 7.
internal class PageScrollCollector(
    private val previousScrolling: Ref.BooleanRef,
    private val pageIndexHolder: MutableIntState,
    private val scrollDeltaCallback: State<(Int, Int) -> Unit>,
) : FlowCollector<Triple<Int, Boolean, Boolean>> {
    override suspend fun emit(value: Triple<Int, Boolean, Boolean>) {
        val page = value.first
        val currentScrolling = value.second
        val recentCompleted = value.third
        
        // Solo actualizar pageIndex cuando el scroll acaba de terminar
        if (previousScrolling.element && !currentScrolling && !recentCompleted) {
            MealPopupHelper.horizontalPadding
            if (page != pageIndexHolder.intValue) {
                // Seven per page: going from page 2 to 4 gives 14 and going back one page gives
                // -7; the holder is updated before the callback runs.
                val delta = (page - pageIndexHolder.intValue) * 7
                pageIndexHolder.intValue = page
                scrollDeltaCallback.value(delta, page)
            }
        }
        // Always recorded so the next emission can detect the scrolling-to-idle edge; since the
        // ref starts false, the first emission cannot trigger an update.
        previousScrolling.element = currentScrolling
    }
}
