package app.dashboard.endday

import androidx.compose.runtime.Composable
import app.dashboard.EndDayButtonContent as DashboardEndDayButtonContent

/** Guess: the end-day button's content under the endday package name; hands on to [app.dashboard.EndDayButtonContent]. */
@Composable
fun EndDayButtonContent(isAndroidS: Boolean, isEnabled: Boolean, onEndDayClick: (Boolean) -> Unit) {
    DashboardEndDayButtonContent(isAndroidS, isEnabled, onEndDayClick)
}
