/*
 * Loads Health Connect data through the validator and mirrors it into the view model. On success,
 * the weight and body-fat lists go into items and selectedItems, and progress gets a fresh entry
 * with an empty uri, an empty file name and no objectId. On failure, both lists are emptied and
 * progress is cleared. The fetching flag brackets the load, and uiState emits true only after a
 * successful fetch.
 */
package app.importdata

import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData
import kotlinx.coroutines.flow.update

internal suspend fun FetchHealthConnectData(viewModel: ImportDataViewModel) {
    viewModel.messageState.update { current -> current?.copy(
        isFetchingDataFromHealthConnect = true,
    ) }

    val result = viewModel.validator.loadHealthConnectData()

    // A Response.Error is handled the same as missing data.
    val healthConnectData = when (result) {
        is Response.Success -> result.data
        is Response.Error -> null
    }

    if (healthConnectData != null) {
        viewModel.items = healthConnectData.weightsHealthConnect
        viewModel.selectedItems = healthConnectData.bodyFatHealthConnect
        viewModel.progressState.update {
        ImportCSVData(
            uri = Uri.EMPTY,
            fileName = "",
            defaultStartDate = healthConnectData.importCSVData.defaultStartDate,
            defaultEndDate =  healthConnectData.importCSVData.defaultEndDate,
            totalDaysWithData =  healthConnectData.importCSVData.totalDaysWithData,
            haveWeights = healthConnectData.importCSVData.haveWeights,
            haveBodyFat = healthConnectData.importCSVData.haveBodyFat,
            objectId = null,
            conflictDates = healthConnectData.importCSVData.conflictDates,
        ) }
    } else {
        viewModel.items = listOf<Any?>()
        viewModel.selectedItems = listOf<Any?>()
        viewModel.progressState.update { null }
    }

    // The empty-data error flag is set exactly when the load failed.
    viewModel.messageState.update { current -> current?.copy(
        isFetchingDataFromHealthConnect = false,
        showDataEmptyErrorHealthConnect = healthConnectData == null,
    ) }
    if (healthConnectData != null) {
        viewModel.uiState.emit(true)
    }
}
