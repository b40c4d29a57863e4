package app.meal2

import app.sync3.DailyRecordRepository2

/**
 * Hands the daily record repository to the view models and helpers that reach it as
 * holder.repository (the plan's coroutine helpers; the calendar, share-plan, text-to-food log,
 * configure-plan and Health Connect view models take it as a constructor argument).
 */
class DailyRecordRepositoryHolder(val repository: DailyRecordRepository2)
