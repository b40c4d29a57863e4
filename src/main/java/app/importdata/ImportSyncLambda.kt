/*
 * Runs the import for the view model's current selection. With a null source it first checks
 * whether any conflict date falls inside the selected range, and if so calls setImporting(true)
 * and stops. Otherwise it marks messageState as uploading and saves either range-filtered Health
 * Connect check-ins or a mapper import. handleResponse then clears the uploading flag and signals
 * success through selectedState, or a missing connection through hasErrorState.
 */
package app.importdata

import app.notifications4.toLocalDate2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportBodyFatHealthConnect
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportWeightHealhtConnect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ImportSyncLambda(private val viewModel: ImportDataViewModel, private val source: String?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (source == null) {
            // A conflict date inside the selected range stops the import here
            val importData = viewModel.progressState.value
            val isOverlap = importData?.conflictDates?.any { conflictDate ->
                val start = viewModel.progressState.value?.fetchRealStartDate()
                val end = viewModel.progressState.value?.fetchRealEndDate()
                // Both bounds are inclusive: with a range of the 1st to the 5th, a conflict on the
                // 5th counts as an overlap.
                start != null && end != null && !conflictDate.isBefore(start) && !conflictDate.isAfter(end)
            }
            // A null result, from missing progress data or a missing conflict list, counts as no
            // overlap.
            if (isOverlap == true) {
                viewModel.setImporting(true)
                return
            }
        }

        viewModel.messageState.update { it?.copy(csvIsUploadingData = true) }

        when (viewModel.messageState.value?.selectedApp) {
            "healthConnect" -> {
                val startDate = viewModel.progressState.value?.fetchRealStartDate()
                val endDate = viewModel.progressState.value?.fetchRealEndDate()

                // The uploading flag set above has to be cleared here, or it would stay true after
                // this early return.
                if (startDate == null || endDate == null) {
                    viewModel.messageState.update { it?.copy(csvIsUploadingData = false) }
                    return
                }

                val filteredWeight = viewModel.items.filterIsInstance<ImportWeightHealhtConnect>().filterTo(ArrayList()) { item ->
                    val itemDate = item.weight.fetchRealRegistrationDate(viewModel.context).toLocalDate2()
                    // This is the same inclusive range test as the conflict check, so records
                    // dated on the start or end day are kept.
                    itemDate >= startDate && itemDate <= endDate
                }
                val filteredBodyFat = viewModel.selectedItems.filterIsInstance<ImportBodyFatHealthConnect>().filterTo(ArrayList()) { item ->
                    val itemDate = item.zalreTec.fetchRealRegistrationDate(viewModel.context)!!.toLocalDate2()
                    itemDate >= startDate && itemDate <= endDate
                }

                // source is passed through unchanged and may be null here.
                val response = viewModel.mapper.saveCheckIns(
                    viewModel.messageState.value,
                    viewModel.progressState.value,
                    source,
                    filteredWeight,
                    filteredBodyFat
                )
                handleResponse(response)
            }
            else -> {
                // Apps other than healthConnect go through mapToImport with no date filtering at
                // this level.
                val response = viewModel.mapper.mapToImport(
                    viewModel.messageState.value,
                    viewModel.progressState.value,
                    source
                )
                handleResponse(response)
            }
        }
    }

    private suspend fun handleResponse(response: Response<*>) {
        when (response) {
            is Response.Success<*> -> {
                viewModel.messageState.update { it?.copy(csvIsUploadingData = false) }
                viewModel.selectedState.emit(true)
                // selectedApp is read after the update above, which only changes
                // csvIsUploadingData.
                viewModel.settings.logImportDataSuccess(viewModel.messageState.value?.selectedApp)
            }
            is Response.Error -> {
                viewModel.messageState.update { it?.copy(csvIsUploadingData = false) }
                // Other failures only clear the uploading flag and emit no error.
                if (response.failure is Failure.NoInternetConnection) {
                    viewModel.hasErrorState.emit(true)
                }
            }
        }
    }
}
