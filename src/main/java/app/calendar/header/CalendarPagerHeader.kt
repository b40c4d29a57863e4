package app.calendar.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.pager.DateList
import com.dalrivo.technologies.Draleto.R

/**
 * The paged (daily) calendar view's header (CalendarPagerContent, tab 0): a back arrow
 * ([onPrevious]), a label that runs [onLabelClick] (PagerScrollAction: back to the newest page)
 * and a forward arrow ([onNext]). The arrows are enabled while [pagerState] has a page that way.
 * Guess: the layout, like [CalendarNavigationHeader]'s, and the label ("Day", page n of m).
 */
@Composable
fun CalendarPagerHeader(
    pagerState: PagerState,
    dates: DateList,
    trailingPagerState: PagerState,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onLabelClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onPrevious, enabled = pagerState.currentPage > 0) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
        }
        Text(
            text = stringResource(R.string.day) + " " + (pagerState.currentPage + 1) + "/" + pagerState.pageCount,
            modifier = Modifier.clickable(onClick = onLabelClick),
            fontWeight = FontWeight.SemiBold
        )
        IconButton(onClick = onNext, enabled = pagerState.currentPage < pagerState.pageCount - 1) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
    }
}
