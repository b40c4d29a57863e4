package app.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * The end-day button's label inside its frosted pill (EndDayButton): a tap hands [isEnabled] to
 * [onEndDayClick]. On Android 12 and later ([isAndroidS]) the label is bold. Guess: the wording
 * (the end-day sheet's title), the weight, and the flag passed to the click.
 */
@Composable
fun EndDayButtonContent(isAndroidS: Boolean, isEnabled: Boolean, onEndDayClick: (Boolean) -> Unit) {
    Text(
        text = stringResource(R.string.nutrition_score_bottomsheet_end_day_bottomsheet_title),
        modifier = Modifier
            .clickable { onEndDayClick(isEnabled) }
            .padding(horizontal = 24.dp, vertical = 10.dp),
        fontWeight = if (isAndroidS) FontWeight.Bold else FontWeight.SemiBold
    )
}
