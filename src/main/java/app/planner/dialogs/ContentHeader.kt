package app.planner.dialogs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The top item of CalendarListBuilder's grouped layout, added once before the first group. Guess:
 * the same 20 dp gap that [SpacerItem] draws, as the other calendar lists open with a 20 dp header.
 */
object ContentHeader {
    val instance: @Composable LazyItemScope.() -> Unit = { with(SpacerItem.instance) { Content() } }
}
