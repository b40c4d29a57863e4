/*
 * Builds an upload request for a CSV import and sends it through the remote import repository.
 * After a successful upload, a user who is missing or not premium gets weights re-fetched and the
 * profile refreshed. The request carries the data kinds chosen by the two ImportUiData toggles,
 * the CSV object id and date range, the app key, the weight unit and the user id. Checks run
 * before the network test, which runs before the remote call. Each failure or caught exception
 * returns Response.Error.
 */
package app.importdata3

import android.content.Context
import android.util.Log
import app.meal.ImportAppEntry
import app.notifications4.isNetworkConnected
import app.sync3.ImportDataRepository as RemoteImportDataRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportUploadDataDtoRequest
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportUiData

class ImportDataRepository(
    private val remoteSource: RemoteImportDataRepository,
    private val dataRepository: UserRepository2,
    val context: Context
) {

    suspend fun  uploadImportData(importUiData: ImportUiData?, csvData: ImportCSVData?, userId: String?): Response<Boolean> {

        val tag = "ImportDataRepository"
        try {
            // A weight unit is required only when the CSV has weights and weight import is
            // enabled, so a body-fat-only import may carry a null unit.
            if (importUiData == null || csvData == null || (importUiData.selectedWeightUnit == null && csvData.haveWeights && importUiData.canImportWeights) || csvData.objectId == null) {
                Log.d(tag, "some field is null")
                return Response.Error(Failure.UploadImportDataNullError)
            }
            // Keys follow the toggles. With both toggles off the list stays empty and the upload
            // is refused below.
            val dataToImport = mutableListOf<String>()
            if (importUiData.canImportWeights) {
                dataToImport.add("weight")
            }
            if (importUiData.canImportBodyMeasures) {
                dataToImport.add("bodyFat")
            }
            val startDate = csvData.fetchRealStartDate()
            val endDate = csvData.fetchRealEndDate()
            // An app that toApp Key maps to null also rejects the upload.
            val appResource: String? = ImportAppEntry.toAppKey(importUiData.selectedApp)
            if (dataToImport.isEmpty() || startDate == null || endDate == null || appResource == null) {
                return Response.Error(Failure.UploadImportDataNullError)
            }

            // Dates are sent in their toString form.
            val body = ImportUploadDataDtoRequest(
                appResource = appResource,
                draletoImportKey = csvData.objectId,
                dataToImport = dataToImport,
                startDate = startDate.toString(),
                endDate = endDate.toString(),
                unit = importUiData.selectedWeightUnit,
                userId = userId
            )
            Log.d(tag, body.toString())
            // The body is built and logged before the connectivity check, so an offline attempt
            // still shows its request in the log.
            if (!context.isNetworkConnected()) {
                Log.d(tag, "noInternet connection")
                return Response.Error(Failure.NoInternetConnection())
            }

            val responseWithUserImport = remoteSource.uploadWeights(body)

            // A remote error is returned unchanged to the caller.
            when (responseWithUserImport) {
                is Response.Error -> {
                    Log.e(tag, "error uploading weights -${responseWithUserImport.errorMessage}")
                    return responseWithUserImport
                }

                is Response.Success -> {
                    Log.d(tag, "weightsUpdated is null -> false")
                            // The refresh runs only after the upload succeeded. refreshUser is
                            // skipped when no current user is found.
                            val user = dataRepository.getCurrentUser()
                            // Non-premium users get their weights re-fetched and their profile refreshed
                            if (user==null || !user.isPremium) {

                            Log.d(tag, "fetchWeightsRemoteValidated")
                            dataRepository.fetchWeightsRemoteValidated()
                            user?.userID?.let { dataRepository.refreshUser(it) }
                        }

                }
            }

            // Success(true) follows a successful upload whenever the refresh calls return without
            // throwing.
            return Response.Success(true)
        } catch (e: Exception) {
            Log.e(tag, e.message.toString())
            return Response.Error(e)

        }
    }

}
