package dates

import app.notifications4.DateUtils
import java.util.Date

/**
 * Whether the date falls on today or a later day (the plan list's copy row reads "previous" for
 * such days and "last" for past ones); a null date is neither.
 */
fun Date?.isTodayOrFuture(): Boolean = this != null && this >= DateUtils.startOfDay(Date())
