package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/** Publica el récord en los flujos del view model y activa el estado de carga. */
class ClearRecordsCoroutine(val viewModel: CalendarViewModel, val record: DailyRecord) {
    fun clear() {
        val r = record
        // Both flows get the same record instance before loading turns on, so collectors see
        // matching values.
        viewModel.recordFlow.value = r
        viewModel.selectedRecord.value = r
        viewModel.loadingState.value = true
    }
}
