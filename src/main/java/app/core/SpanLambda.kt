package app.core

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * The span of the progress grid's single items after its sections (ProgressTrackerSheetLambda's
 * grid branch): [kind] 25 the leading spacer, 26 the view model's content, 27 the summary card,
 * 28 the add-more row and 29 the trailing spacer. Guess: like the sections before them
 * (UiStateMapperLambda kinds 2 to 4) each takes the whole line of the two-column grid; only the
 * widgets, added without a span, take one cell.
 */
class SpanLambda(private val kind: Int) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}
