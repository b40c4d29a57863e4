package tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A row of equally wide tabs, one per label in [tabs], on a [containerColor] track of [shape]; the
 * tab at [selectedIndex] sits on an [indicatorColor] pill with corners of [cornerRadius], and a tap
 * on a tab hands its index to [onTabSelected]. Guess from the exercise search screen's call: the
 * three colours are track, unselected label and indicator, in that order.
 */
@Composable
fun SegmentedTabRow(
    tabs: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier,
    textStyle: TextStyle,
    shape: Shape,
    containerColor: Color,
    unselectedTextColor: Color,
    indicatorColor: Color,
    cornerRadius: Dp,
) {
    Row(
        modifier = modifier
            .clip(shape)
            .background(containerColor, shape)
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        tabs.forEachIndexed { index, label ->
            val selected = index == selectedIndex
            val tabShape = RoundedCornerShape(cornerRadius)
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(tabShape)
                    .background(if (selected) indicatorColor else Color.Transparent, tabShape)
                    .clickable { onTabSelected(index) }
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    style = if (selected) textStyle else textStyle.copy(color = unselectedTextColor)
                )
            }
        }
    }
}
