package app.progress.actions

import app.notifications4.DateUtils
import java.util.Date

/**
 * The day of this date as records are keyed: [DateUtils.normalizeDate], the form in which
 * SaveRecordsAction hands the selected dates to SharePlanViewModel's share calls.
 */
internal fun Date.toRecordDate(): Date = DateUtils.normalizeDate(this)
