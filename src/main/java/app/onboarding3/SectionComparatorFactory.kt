package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek
import java.util.Date

/**
 * The orders that the plan's sections and the check-ins are sorted in; [kind] names the list:
 * 10 check-in dates, 14 the plan's weeks by [DailyRecordWeek.getWeekYearValue], 15 the plan's
 * daily records by their real registration date. Guess: each is ascending (oldest first), as the
 * plan's own date order (ComparatorFactory kind 11) is; null values sort first.
 */
class SectionComparatorFactory(private val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        10 -> compareValues(a as Date?, b as Date?)
        14 -> compareValues((a as DailyRecordWeek).getWeekYearValue(), (b as DailyRecordWeek).getWeekYearValue())
        15 -> compareValues((a as DailyRecord).realRegistrationDate, (b as DailyRecord).realRegistrationDate)
        else -> throw IllegalArgumentException("No section is sorted as kind $kind")
    }
}
