package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import kotlinx.coroutines.CoroutineScope

class TallariaEventCollector(private val sheet: TallariaLogItemsBottomSheet) {
    /**
     * Events go to their own collector rather than TallariaFlowCollector; this suspends until the
     * flow ends.
     */
    suspend fun CoroutineScope.collectEvents(): Unit =
        sheet.viewModel.events.collect(TallariaEventFlowCollector(sheet))
}
