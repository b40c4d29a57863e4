package headers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.permission.ScreenColors

/**
 * The header of one group of CalendarListBuilder's grouped layout, added before the group's week
 * grid (CalendarWeekItem). Guess: it shows the group's [key] (the month the weeks belong to) as a
 * title in the palette's text colour, as SectionHeaderItem does for CalendarListContent.
 */
class CalendarHeaderFor(
    private val kind: Int,
    private val colors: ScreenColors,
    private val key: String,
) {
    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = key,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            color = colors.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
