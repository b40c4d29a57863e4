package app.calorie

import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2

/**
 * What the cycling sheet's enable job ([CalorieMacroEnableCoroutine]) reads: the daily record
 * repository whose history it refreshes and the analytics it logs the enable event to, as the
 * disable side ([CalorieCyclingDisabler]) holds them. Guess: it holds nothing more.
 */
class CalorieCyclingEnabler(val session: DailyRecordRepository2, val analytics: AnalyticsLogger)
