/*
 * Fetches weights for a date range, takes the newest one, and builds a progress response by
 * comparing it with the latest local weight recorded before it. The new percentage is first
 * compared with the value held in preferences and then replaces it. Each call therefore changes
 * the baseline that the next call compares against. Fetch and computation failures come back as
 * Response.Error instead of being thrown.
 */
package app.dailyrecord.validation

import app.dailyrecord3.WeightDaoImpl
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.prefs.keys.ScreenComposables
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.InsertWeightResponse
import java.util.Date
import kotlin.math.max

class WeightProgressRepository(
    private val remoteSource:DateRangeFetcher,
    private val healthConnectSource:SessionStore,
    private val localSource: WeightDaoImpl,
    private val preferences:AppPreferences
) {
    fun computeInsertResult(weight: Weight): InsertWeightResponse? {
        // Looks back from one millisecond before the new weight's time, clamped at 0 so a time of
        // 0 does not go negative.
        val previous = Date(max(weight.realRegistrationDate.time - 1L, 0L))


        val previousWeight = localSource.getLatestBefore(previous)

        // With no earlier local weight there is no baseline, so the result is null.
        return previousWeight?.let { old ->
            val advance = ScreenComposables.calculateProgressPercent(
                newWeight = weight,
                oldWeight = old.value,
                user = healthConnectSource.loadUserWithRelations().toUser()
            )
            val lastAdv = preferences.getProgressPercentage
            // Only the popup flag depends on this comparison; the other congratulation fields are
            // fixed at zero or false.
            val changed = ScreenComposables.isProgressChanged(advance, lastAdv)

            val response = InsertWeightResponse(
                advancePercentage = advance,
                levelHealth = 0,
                showCongrats = false,
                percentageToCongable = 0f,
                showCongratulationsPopup = changed
            )
            // Stored after the comparison, so the next computeInsertResult compares against this
            // value.
            preferences.setProgressPercentage(advance)
            response
        }
    }

     suspend fun fetchLatestWeight(startDate:Date,endDate:Date): Response<ResponseData> {
        return try {
            when(val weight = remoteSource.fetchRange(startDate = startDate, endDate = endDate) ){
                is Response.Success ->{
                    // The newest weight by registrationDateUTC; an empty list gives a success with
                    // both fields null.
                    val latestWeight = weight.data.maxByOrNull { it.registrationDateUTC }
                    if (latestWeight == null) {
                        Response.Success(ResponseData(weight = null ,insertWeightResponse = null))
                    } else {
                        val weightAdded = computeInsertResult(latestWeight)
                        Response.Success(ResponseData(weight = latestWeight,weightAdded))
                    }

                }
                is Response.Error -> Response.Error(weight.failure)
            }
        } catch (error: Exception) {
            // This also covers exceptions from computeInsertResult, such as local lookup failures.
            Response.Error(error)
        }
    }

    /** The latest weight of [startDate]..[endDate] from Health Connect and its progress result, under the name the tracker's weight import calls ([fetchLatestWeight]). */
    suspend fun importWeight(startDate: Date, endDate: Date): Response<ResponseData> = fetchLatestWeight(startDate, endDate)
}
