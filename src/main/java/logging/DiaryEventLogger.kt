package logging

import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2

/** The diary's event logger of the app component: the diary repository and the analytics it logs to. */
class DiaryEventLogger(val diaryRepository: DailyRecordRepository2, val analyticsLogger: AnalyticsLogger)
