package macrochart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.theme.BodyTextStyle

/**
 * The legend of the macro chart: for each of [segments] a dot in its colour, its label and its percentage.
 * The entries are emitted one by one, so the caller's layout (spaced apart when there is more than one)
 * places them.
 */
@Composable
fun SegmentLegend(segments: List<MacroSegment>) {
    segments.forEach { segment ->
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(8.dp).background(segment.color, CircleShape))
            Text(text = segment.label, color = colorResource(2131099869), style = BodyTextStyle)
            Text(text = segment.percentText, color = colorResource(2131099869), style = BodyTextStyle)
        }
    }
}
