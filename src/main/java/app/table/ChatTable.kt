package app.table

import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A coach reply's table ([app.chat.items.GeminiTable] [id]): [rows] of cell texts, the first row as
 * the header, scrolling sideways when wider than the screen; without rows the reply's [content] is
 * shown as text. Guess: cells 120.dp wide with a thin grey border, and [slot] drawn under the table.
 */
@Composable
fun ChatTable(
    id: String,
    content: String?,
    rows: List<List<String>>,
    modifier: Modifier = Modifier,
    slot: @Composable () -> Unit = {}
) {
    key(id) {
        Column(modifier = modifier.padding(horizontal = 16.dp)) {
            if (rows.isEmpty()) {
                Text(content.orEmpty(), fontSize = 16.sp)
            } else {
                Column(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                    rows.forEachIndexed { index, cells ->
                        Row {
                            cells.forEach { cell ->
                                Text(
                                    cell,
                                    modifier = Modifier
                                        .width(120.dp)
                                        .border(0.5.dp, Color.LightGray)
                                        .padding(8.dp),
                                    fontSize = 14.sp,
                                    fontWeight = if (index == 0) FontWeight.Bold else FontWeight.Normal
                                )
                            }
                        }
                    }
                }
            }
            slot()
        }
    }
}
