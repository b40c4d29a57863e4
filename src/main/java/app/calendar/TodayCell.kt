package app.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose2.resolveColor
import com.dalrivo.technologies.Draleto.R

/**
 * Today's cell of the progress calendar's week rows (CalendarWeekItem): the day number centred in
 * [modifier]'s box, like the other days, but in the accent colour of the selected day's border,
 * and without the weight or body-measure dot.
 */
@Composable
fun TodayCell(modifier: Modifier, dayString: String) {
    Box(modifier = modifier) {
        Text(
            text = dayString,
            modifier = Modifier.align(Alignment.Center),
            color = resolveColor(2131100010),
            fontFamily = FontFamily(Font(R.font.tt_lakes_neue_bold)),
            textAlign = TextAlign.End,
        )
    }
}
