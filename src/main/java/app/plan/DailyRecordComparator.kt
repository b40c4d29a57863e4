package app.plan

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * Orders daily records newest day first (by [DailyRecord.realRegistrationDate]), as
 * PlanNotesCollector reads the recently used note tags from the latest days. Guess: [kind] is the
 * case number the collector passes and does not change the order.
 */
class DailyRecordComparator(private val kind: Int) : Comparator<DailyRecord> {
    override fun compare(first: DailyRecord, second: DailyRecord): Int =
        second.realRegistrationDate.compareTo(first.realRegistrationDate)
}
