package app.dailyrecord.validation

import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import java.util.Date

/**
 * Logs a check-in that may be missing (DayTapHandler.saveBodyFat logs it even when null). A null check-in is
 * logged as one with neither weight nor body measurements, so the "checkIn" event goes out with an empty bundle.
 */
internal fun AnalyticsLogger.logCheckIn(checkInData: CheckInData?) =
    logCheckIn(checkInData ?: CheckInData(null, null, Date()))
