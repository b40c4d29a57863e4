package sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The header item of one group in CalendarListBuilder's renderer layout, named by the group's
 * [key]. Guess: it shows [key] as a title over the list's [color] (a packed Compose colour, as
 * CalendarItemRenderer's backgroundColor), as app.compose.actions.SectionHeaderItem does.
 */
class SectionHeaderItem(
    private val key: String,
    private val color: Long,
    private val kind: Int,
) {
    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = key,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(color.toULong()), RectangleShape)
                .padding(horizontal = 20.dp, vertical = 12.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
