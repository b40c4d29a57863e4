package app.compose.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Compose's FlowRow in the compiled form the chip rows keep (s0.S_2.b = FlowLayoutKt.FlowRow, the
// overload without overflow): modifier, horizontalArrangement, verticalArrangement,
// itemVerticalAlignment, maxItemsInEachRow, maxLines, content, then composer, changed and the
// defaults mask (a set bit = FlowRow's default for that parameter index). The content is the
// composableLambda the caller built, invoked with each row's FlowRowScope.
@OptIn(ExperimentalLayoutApi::class)
@Suppress("UNCHECKED_CAST")
fun flowRow(
    modifier: Modifier?,
    horizontalArrangement: Arrangement.Horizontal?,
    verticalArrangement: Arrangement.Vertical?,
    itemVerticalAlignment: Alignment.Vertical?,
    maxItemsInEachRow: Int,
    maxLines: Int,
    content: Function3<*, *, *, *>,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    mask: Int,
) {
    val rowModifier = if (mask and 1 != 0 || modifier == null) Modifier else modifier
    val horizontal = if (mask and 2 != 0 || horizontalArrangement == null) Arrangement.Start else horizontalArrangement
    val vertical = if (mask and 4 != 0 || verticalArrangement == null) Arrangement.Top else verticalArrangement
    val alignment = if (mask and 8 != 0 || itemVerticalAlignment == null) Alignment.Top else itemVerticalAlignment
    val maxItems = if (mask and 16 != 0) Int.MAX_VALUE else maxItemsInEachRow
    val lines = if (mask and 32 != 0) Int.MAX_VALUE else maxLines
    val rowContent = content as Function3<FlowRowScope, Composer, Int, Any?>
    (@Composable {
        FlowRow(rowModifier, horizontal, vertical, alignment, maxItems, lines) {
            rowContent(this, currentComposer, 0)
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
