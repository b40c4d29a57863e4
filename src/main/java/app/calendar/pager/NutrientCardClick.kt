package app.calendar.pager

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker
import nutrition.nutrients.NutrientType

/**
 * The nutrient card click ProgressItemContent builds (kind 0 for a single nutrient, 1 for a group):
 * [DailyRecordClickHandler], which forwards the clicked nutrient with the tracker's record id to
 * [onItemClick] (a (String, NutrientType) -> Unit held untyped by the content lambda).
 */
@Suppress("UNCHECKED_CAST")
fun NutrientCardClick(onItemClick: Function2<*, *, *>, tracker: DailyRecorDTOProgressTracker?, kind: Int): (NutrientType) -> Unit =
    DailyRecordClickHandler(onItemClick as (String, NutrientType) -> Unit, tracker, kind)
