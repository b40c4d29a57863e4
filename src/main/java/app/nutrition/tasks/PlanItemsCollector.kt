package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import kotlinx.coroutines.CoroutineScope

class PlanItemsCollector(private val sheet: TallariaLogItemsBottomSheet) {
    /**
     * Suspends until the plan items flow completes; index 0 selects the plan-items branch in
     * TallariaFlowCollector.
     */
    suspend fun CoroutineScope.collectPlanItems(): Unit =
        sheet.mPlanViewmodel.planItems.collect(TallariaFlowCollector(sheet, 0))
}
