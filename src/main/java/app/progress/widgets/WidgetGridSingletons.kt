package app.progress.widgets

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * The progress grid's fixed items around its content (ProgressTrackerSheetLambda's grid branch):
 * [leadingItem] the gap after the three sections, [trailingItem] the blank block after the last
 * widget. Guess: they are the two progress grid items of [ProgressItemContentLambda], the 9 dp
 * section gap and the bottom spacing that keeps the last row clear of the bottom bar.
 */
object WidgetGridSingletons {
    val leadingItem: @Composable LazyGridItemScope.() -> Unit get() = ProgressItemContentLambda.ITEM_CONTENT

    val trailingItem: @Composable LazyGridItemScope.() -> Unit get() = ProgressItemContentLambda.ITEM_ROW_CONTENT
}
