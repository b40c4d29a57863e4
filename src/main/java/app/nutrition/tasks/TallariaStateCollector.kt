package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import kotlinx.coroutines.CoroutineScope

class TallariaStateCollector(private val sheet: TallariaLogItemsBottomSheet) {
    /**
     * Suspends while collecting state; index 1 tells the shared TallariaFlowCollector this is the
     * state stream.
     */
    suspend fun CoroutineScope.collectState(): Unit =
        sheet.viewModel.state.collect(TallariaFlowCollector(sheet, 1))
}
