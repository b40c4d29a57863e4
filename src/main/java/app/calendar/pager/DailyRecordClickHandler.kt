/*
 * Forwards a tapped nutrient, together with the tracker's daily record ID, to the click callback.
 * The kind value picks a branch, but both branches pass the same arguments.
 */
package app.calendar.pager

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker
import nutrition.nutrients.NutrientType

class DailyRecordClickHandler(private val onItemClick: (String, NutrientType) -> Unit, private val tracker: DailyRecorDTOProgressTracker?, private val kind: Int) : (NutrientType) -> Unit {

    override fun invoke(it: NutrientType) {
        when (this.kind) {
            0 -> {
                // Requires a non-null tracker.
                this.onItemClick.invoke(this.tracker!!.dailyRecordID, it)
            }
            else -> {
                this.onItemClick.invoke(this.tracker!!.dailyRecordID, it)
            }
        }
    }
}
