/*
 * Reads every Health Connect weight and body-fat record and builds an import summary from them.
 * The summary covers the first and last day with data, the number of distinct days, which kinds
 * exist and the days with conflicts. The records are returned with the summary inside
 * Response.Success, and any exception thrown along the way becomes Response.Error.
 */
package app.importdata3

import android.content.Context
import android.util.Log
import app.notifications4.DateUtils
import app.sync3.HealthConnectRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportDataHealthConnectResponse
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData

class HealthConnectImportRepository (val  api: HealthConnectRepository , val context : Context) {


    suspend fun loadHealthConnectData() : Response<ImportDataHealthConnectResponse> {
        return try{

            val weightHealthConnect = api.readWeights()
            val bodyFat = api.readBodyFat()

            Log.d("ImportDataRepository", "HC weights size -> ${weightHealthConnect.size}")
            Log.d("ImportDataRepository", "HC bodyFat size -> ${bodyFat.size}")

            // Each date is cut to the start of its day, so several readings on one day count once
            // after distinct.
            val weightDates = weightHealthConnect.map {
                DateUtils.toStartOfDay(it.weight.fetchRealRegistrationDate(context))
            }

            val bodyDates = bodyFat.map {
                // A body-fat record with no registration date makes !! throw, which ends in
                // Response.Error.
                DateUtils.toStartOfDay(it.zalreTec.fetchRealRegistrationDate(context)!!)
            }

            // For example, two weights on day A plus body fat on days A and B give [A, B], so
            // totalCount is 2.
            val allDates = (weightDates + bodyDates).distinct().sorted()


            // minOf throws when both lists are empty, so having no records at all yields
            // Response.Error rather than an empty summary.
            val startDate = allDates.minOf { DateUtils.toLocalDate2(it) }
            val endDate   = allDates.maxOf { DateUtils.toLocalDate2(it) }
            val totalCount = allDates.size

            // Keeps only records whose haveConflict is exactly true.
            val weightWithConflicts = weightHealthConnect.filter { itm ->  itm.haveConflict == true }

            val weightsConflictDate = weightWithConflicts.map { DateUtils.toLocalDate2(it.weight.fetchRealRegistrationDate(context)) }

            val bodyWithConflicts = bodyFat.filter { itm ->  itm.haveConflict == true }

            val bodyConflictDate = bodyWithConflicts.map { DateUtils.toLocalDate2(it.zalreTec.fetchRealRegistrationDate(context)!!) }

            // A day where both a weight and a body-fat record conflict appears once, and the list
            // is in date order.
            val totalConflict = (weightsConflictDate + bodyConflictDate).distinct().sorted()




            val healthConnectImportData = ImportDataHealthConnectResponse(
                weightsHealthConnect = weightHealthConnect,
                bodyFatHealthConnect = bodyFat,
                importCSVData = ImportCSVData(
                    defaultStartDate = startDate,
                    defaultEndDate = endDate,
                    totalDaysWithData = totalCount ,
                    haveWeights = weightHealthConnect.isNotEmpty(),
                    haveBodyFat = bodyFat.isNotEmpty() ,
                    conflictDates = totalConflict
                )
            )

         Log.d("ImportDataRepository", "HC importData -> ${healthConnectImportData}")
        Response.Success(healthConnectImportData)

        }catch (e:Exception){
              Response.Error(e)
        }
    }
}
