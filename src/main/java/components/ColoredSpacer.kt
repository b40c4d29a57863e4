package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A full-width blank strip of [height] filled with [color], e.g. the coloured top margin of the
 * date range summary (DateRangeSummary), which continues in the same colour below it.
 */
@Composable
fun ColoredSpacer(height: Dp, color: Color) {
    Spacer(Modifier.fillMaxWidth().height(height).background(color))
}
