package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import kotlinx.coroutines.CoroutineScope

class TallariaLogItemsCollector(private val sheet: TallariaLogItemsBottomSheet) {
    /**
     * Suspends while collecting log items; index 2 marks the log-items branch of
     * TallariaFlowCollector.
     */
    suspend fun CoroutineScope.collectLogItems(): Unit =
        sheet.viewModel.logItems.collect(TallariaFlowCollector(sheet, 2))
}
