package app.meal.ui.groupletters

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.notifications4.DateUtils

/** Ends what is open in [composer]: a node when [isNode], otherwise a replace group. */
private fun endOne(composer: Composer, isNode: Boolean) {
    if (isNode) composer.endNode() else composer.endReplaceGroup()
}

/**
 * The compiled end of a chat row inside a box: closes the row, then the box, then the item's replace
 * group, each as a node or a group as its flag says.
 */
@Suppress("UnusedReceiverParameter")
fun DateUtils.endRowAndBox(composer: Composer, row: Boolean, box: Boolean, group: Boolean) {
    endOne(composer, row)
    endOne(composer, box)
    endOne(composer, group)
}

/**
 * The compiled end of a chat column: a [space] dp high spacer, then the column is closed and then the
 * item's replace group, each as a node or a group as its flag says.
 */
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
fun DateUtils.spacerAndEndColumn(modifier: Modifier, space: Float, composer: Composer, column: Boolean, group: Boolean) {
    (@Composable { Spacer(modifier.height(space.dp)) } as (Composer, Int) -> Unit)(composer, 0)
    endOne(composer, column)
    endOne(composer, group)
}
