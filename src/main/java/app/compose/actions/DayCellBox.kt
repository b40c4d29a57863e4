package app.compose.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.rechange.RechangeViewModel
import com.dalrivo.technologies.Draleto.R
import java.util.Date

/**
 * One day of the meal plan builder's calendar week (DayRowItem): [dayString] centred in a box drawn
 * with [dayBack], the cell background the row picked for the day and its selected neighbours; a
 * selected day's number is bold. Guess: [rechangeViewModel] and [date] change nothing drawn here.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun DayCellBox(
    rechangeViewModel: RechangeViewModel?,
    date: Date,
    isSelected: Boolean,
    dayBack: Modifier,
    dayString: String,
) {
    Box(modifier = dayBack, contentAlignment = Alignment.Center) {
        Text(
            text = dayString,
            color = colorResource(R.color.text_primary),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}
