package app.onboarding.tutorial

import app.priveria.PlanAdapter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMain

/**
 * [PlanAdapter]'s whole-list refresh (its companion's updateRecords: the record is swapped, the
 * rows replaced, the list redrawn) under the name [TutorialCallback] calls it by.
 */
internal fun PlanAdapter.Companion.updateItems(
    adapter: PlanAdapter,
    items: List<PlanAdapterMain>,
    newDailyRecord: DailyRecord,
) = updateRecords(adapter, items, newDailyRecord)

/**
 * The same refresh in the instance form the tutorial screen calls it in; its row list is kept as
 * ArrayList<Any>, whose elements are the plan rows the adapter shows.
 */
@Suppress("UNCHECKED_CAST")
fun PlanAdapter.updateRecords(items: List<Any>, newDailyRecord: DailyRecord) =
    PlanAdapter.updateRecords(this, items as List<PlanAdapterMain>, newDailyRecord)
