package app.progress.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The 9 dp gap between sections of the progress grid, the same blank block that the compiled
 * ProgressItemLambda.ITEM_CONTENT (kind 0) emits.
 */
@Composable
fun SectionSpacer() {
    Spacer(Modifier.height(9.dp))
}
