package app.compose.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rechange.MealSuggestionBottomSheet

/**
 * The header item of one calendar group in CalendarListContent, added before the group's week rows
 * (DayRowItem). Guess: it shows the group's key (the month the rows belong to) as a title in the
 * scheme's text colour over the list's [color].
 */
class SectionHeaderItem(
    private val color: Color,
    private val actions: MealSuggestionBottomSheet,
    private val colorScheme: ColorScheme,
    private val groupKey: String,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Text(
            text = groupKey,
            modifier = Modifier
                .fillMaxWidth()
                .background(color, RectangleShape)
                .padding(horizontal = 20.dp, vertical = 12.dp),
            color = colorScheme.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
