package app.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Guess: the body of the onboarding logged-days streak screen (LoggedDaysStreakFragment): the
 * current logged-days streak from [loggedDaysViewModel]'s extra state, and the week [days] (Monday
 * to Sunday), each marked when it falls inside that streak counted back from today.
 */
@Composable
fun LoggedDaysContent(loggedDaysViewModel: PlanViewModel, days: List<Date>) {
    val extraState = loggedDaysViewModel.extraStateFlow.collectAsState()
    val streak = extraState.value.streaksDataResponse?.streakLoggedDays ?: 0
    val fontFamily = FontFamily(Font(2131296271))
    // The streak ends today: days from today back (streak - 1) days, at day start, count as logged.
    val loggedRange = remember(streak) {
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val end = today.timeInMillis
        today.add(Calendar.DAY_OF_YEAR, -(streak - 1).coerceAtLeast(0))
        today.timeInMillis..end
    }
    val weekdayFormat = remember { SimpleDateFormat("EEEEE", Locale.getDefault()) }
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 35.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = streak.toString(),
            color = colorResource(2131102551),
            fontSize = 50.sp,
            fontFamily = fontFamily,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.streak_main_logged_days),
            color = colorResource(2131102551),
            fontSize = 18.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(25.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            for (day in days) {
                val dayStart = Calendar.getInstance().apply {
                    time = day
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                val isLogged = streak > 0 && dayStart in loggedRange
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = weekdayFormat.format(day),
                        color = colorResource(2131099993),
                        fontSize = 14.sp,
                        fontFamily = fontFamily,
                    )
                    Spacer(Modifier.height(8.dp))
                    Spacer(
                        Modifier
                            .size(28.dp)
                            .background(
                                if (isLogged) colorResource(R.color.orange_790) else colorResource(2131102548),
                                CircleShape,
                            )
                    )
                }
            }
        }
    }
}
