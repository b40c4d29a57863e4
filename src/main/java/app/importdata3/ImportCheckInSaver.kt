/*
 * Turns imported weight and body-fat entries into check-ins and saves them, and hands CSV imports
 * on to ImportDataRepository. saveCheckIns checks its inputs and the network first. It then
 * filters the entries by the conflict choice, builds CheckInData per date or per entry, and passes
 * one list to CheckInRepository.saveCheckIns. Any exception thrown on the way is caught and
 * returned as Response.Error.
 */
package app.importdata3

import android.content.Context
import android.util.Log
import app.notifications4.isNetworkConnected
import app.sync3.CheckInRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportBodyFatHealthConnect
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportWeightHealhtConnect
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportUiData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData

/**
 * Holds the repositories and the Context that both import paths need.
 */
class ImportCheckInSaver(
    userRepository: UserRepository2,
    private val context: Context,
    private val checkInRepository: CheckInRepository,
    private val importDataRepository: ImportDataRepository,
) {
    /** The user repository, kept for [mapToImport]'s user id. */
    private val users: UserRepository2 = userRepository

    /**
     * The CSV import of an app's export (ImportSyncLambda, any app but Health Connect): uploads the
     * parsed file's data chosen on [importUiData] through [ImportDataRepository.uploadImportData]
     * for the signed-in user. Guess: [conflictResolution] is not sent, as the upload takes none.
     */
    suspend fun mapToImport(
        importUiData: ImportUiData?,
        csvData: ImportCSVData?,
        conflictResolution: String?,
    ): Response<Boolean> = importDataRepository.uploadImportData(importUiData, csvData, users.getUserId())

    /**
     * Returns Success(true) once the chosen branch has saved. It returns Error for missing UI or
     * CSV data, a CSV without start or end date, two empty lists, no network, or any exception
     * while mapping or saving.
     */
    suspend fun saveCheckIns(
        importUiData: ImportUiData?,
        csvData: ImportCSVData?,
        conflictResolution: String?,
        importWeightList: ArrayList<ImportWeightHealhtConnect>,
        importBodyFatList: ArrayList<ImportBodyFatHealthConnect>,
    ): Response<Boolean> {
        try {
            // The real start and end dates only serve to reject CSV data without a usable range;
            // the check-ins below never use them.
            val startDate = csvData?.fetchRealStartDate()
            val endDate = csvData?.fetchRealEndDate()
            if (importUiData == null || csvData == null || startDate == null || endDate == null) {
                return Response.Error(Failure.UploadImportDataNullError)
            }

            // With both lists empty there is nothing to save, so this reports the same null-data
            // failure.
            if (importWeightList.isEmpty() && importBodyFatList.isEmpty()) {
                return Response.Error(Failure.UploadImportDataNullError)
            }

            // Connectivity is checked before any mapping, so an offline call saves nothing.
            if (!context.isNetworkConnected()) {
                Log.d("ImportDataRepository", "noInternet connection")
                return Response.Error(Failure.NoInternetConnection())
            }
            val checkInList: MutableList<CheckInData>
            val finalWeightList = mutableListOf<ImportWeightHealhtConnect>()
            val finalBodyFatList = mutableListOf<ImportBodyFatHealthConnect>()

            // "keep" drops entries flagged haveConflict. "replace", null and any other value keep
            // every entry.
            if (conflictResolution == "keep") {
                finalWeightList.addAll(importWeightList.filter { !it.haveConflict }.toList())
                finalBodyFatList.addAll(importBodyFatList.filter { !it.haveConflict }.toList())
            } else if (conflictResolution == "replace") {
                finalWeightList.addAll(importWeightList.toList())
                finalBodyFatList.addAll(importBodyFatList.toList())
            } else {
                finalWeightList.addAll(importWeightList.toList())
                finalBodyFatList.addAll(importBodyFatList.toList())
            }
            // The branch depends on which filtered lists are non-empty. If "keep" empties both, no
            // branch runs and Success(true) is still returned.
            if (finalWeightList.isNotEmpty() && finalBodyFatList.isNotEmpty()) {


                // associateBy keeps the last entry per date, so two weights sharing a registration
                // date give one check-in with the later entry in list order.
                val weightHashMap =
                    finalWeightList.associateBy { it.weight.fetchRealRegistrationDate(context!!) }
                val bodyFatHashMap =
                    finalBodyFatList.associateBy {
                        it.zalreTec.fetchRealRegistrationDate(context!!)!!
                    }
                // One check-in per distinct date, pairing weight and body measure of that date
                val uniqueDates = (weightHashMap.keys union bodyFatHashMap.keys).toList().distinct()
                // Example: weights on D1 and D2 and body fat on D2 and D3 give three check-ins: D1
                // with weight only, D2 with both, D3 with body fat only.
                val checkInList1 =
                    uniqueDates.map { date ->
                        CheckInData(
                            weightData = weightHashMap[date]?.weight,//weight
                            zalreTecData = bodyFatHashMap[date]?.zalreTec, //bodyMeasures
                            date = date
                        )
                    }
                Log.d("ImportDataRepository", "insertCheckin ${checkInList1.size}")
                checkInRepository.saveCheckIns(ArrayList(checkInList1))
            } else if (finalWeightList.isNotEmpty() && finalBodyFatList.isEmpty()) {
                // With weights only, there is no grouping by date, so each weight entry becomes
                // its own check-in even when dates repeat.
                checkInList =
                    finalWeightList.map {
                        CheckInData(
                            weightData = it.weight,
                            zalreTecData = null,
                            date = it.weight.fetchRealRegistrationDate(context)
                        )
                    }.toMutableList()

                Log.d("ImportDataRepository", "insertCheckin weights ${checkInList.size}")
                checkInRepository.saveCheckIns(ArrayList(checkInList))
            } else if (finalWeightList.isEmpty() && finalBodyFatList.isNotEmpty()) {
                // With body fat only, there is likewise one check-in per entry. The registration
                // date is asserted non-null, and a null throws into the catch below.
                checkInList =
                    finalBodyFatList.map {
                        CheckInData(
                            weightData = null,
                            zalreTecData = it.zalreTec,
                            date = it.zalreTec.fetchRealRegistrationDate(context)!!
                        )
                    }.toMutableList()
                Log.d("ImportDataRepository", "insertCheckin zalreTec ${checkInList.size}")

                checkInRepository.saveCheckIns(ArrayList(checkInList))
            }
            return Response.Success(true)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

}
