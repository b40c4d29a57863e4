package app.calendar.tabs

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R

/**
 * The calendar pager's tabs (CalendarPagerContent): day, week and month; [selectedIndex] is the
 * tab shown as chosen and a click hands the tab's index to [onTabSelected]. Guess: the labels.
 */
@Composable
fun TabRow(selectedIndex: Int, onTabSelected: (Int) -> Unit) {
    val labels = listOf(
        stringResource(R.string.day),
        stringResource(R.string.week_label),
        stringResource(R.string.generic_month)
    )
    androidx.compose.material3.TabRow(selectedTabIndex = selectedIndex.coerceIn(0, labels.lastIndex)) {
        labels.forEachIndexed { index, label ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onTabSelected(index) },
                text = { Text(label) }
            )
        }
    }
}
