package app.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R

/**
 * The weekday names above the day sheet's month list (DaySheetContent): seven equal columns, one
 * per week position, Sunday first, as the calendar's days are placed (MultipleDaysCalendar.position
 * is the day's Calendar.DAY_OF_WEEK, 1 for Sunday). Each name is the day's short form.
 */
@Composable
fun WeekDaysHeader() {
    val dayNames = listOf(
        R.string.dia_abreviado_domingo,
        R.string.dia_abreviado_lunes,
        R.string.dia_abreviado_martes,
        R.string.dia_abreviado_miercoles,
        R.string.dia_abreviado_jueves,
        R.string.dia_abreviado_viernes,
        R.string.dia_abreviado_sabado,
    )
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
        dayNames.forEach { nameRes ->
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(nameRes),
                    color = colorResource(R.color.GreyText),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
