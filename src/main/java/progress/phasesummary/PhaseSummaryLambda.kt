/*
 * Builds a summary of one phase's date range for the current user. After loading the user, it
 * starts three concurrent tasks in the caller's scope: one for daily records, one for weights and
 * one for body measures. It awaits all three, then gives priority to any daily-record error. From
 * the records it derives streaks, the top ten foods and averages, and wraps them in a success
 * response. Cancellation is rethrown, and any other exception becomes a failure response.
 */
package progress.phasesummary

import android.content.Context
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShoppingList
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import app.notifications4.startOfDay
import app.failures.toResponseFailure as toResponseError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import phases.DateRange
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import app.planner.DailyRecordEntry
import java.util.Date

class PhaseSummaryLambda(
    private val userRepository: UserRepository2,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val dateRange: DateRange,
    private val context: Context,
) {
    suspend fun run(scope: CoroutineScope): Any? {
        return try {
            // A missing user returns before any task is started.
            val user = userRepository.getCurrentUser() ?: return Response.Error(
                Failure.InconsistentData(),
            )
            // Written inside the records task and read only after its await, so the value is
            // visible at the check below.
            var recordsError: Any? = null
            val dailyRecords = scope.async {
                // A null end throws here, and the exception surfaces at the await. The end date is
                // passed before the start, as in both interval lookups below.
                val response = dailyRecordRepository.getRecords(true, dateRange.end!!, dateRange.start)
                val records = when (response) {
                    is Response.Success -> response.data
                    is Response.Error -> {
                        recordsError = response
                        emptyList()
                    }
                }
                // This is true when at least one record has no meals. It is only logged.
                val isMealProgressEmpty = records.any { it.mealProgress.meals.isEmpty() }
                Log.d("FetchPhaseSummaryDataUseCase", "isMealProgressEmpty: $isMealProgressEmpty")
                records
            }
            val weights = scope.async {
                val startTime = dateRange.start.time
                val endTime = dateRange.end!!.time
                val weightDataSource = userRepository.weightDataSource
                // Ids are first resolved for the interval and user, then the rows are loaded by
                // those ids.
                val weightIds = WeightModel.fetchWeightIdsInterval(
                    Date(endTime),
                    Date(startTime),
                    weightDataSource.preferences.fetchUserId(),
                )
                val weightsDb: List<WeightImmutable> = weightDataSource.weightDao.fetchWeightsByIds(weightIds)
                // Only weights registered before today are kept
                weightsDb.filter { it.fetchRealRegistrationDate() < startOfDay(Date()) }
                    .sortedBy { it.fetchRealRegistrationDate() }
            }
            val bodyMeasures = scope.async {
                val startTime = dateRange.start.time
                val endTime = dateRange.end?.time!!
                // Failures here are wrapped and then mapped to an empty list, so missing body
                // measures never fail the summary, unlike a records error.
                val response: Response<List<ZalreTec>> = try {
                    val zalreTecDataSource = userRepository.zalreTecDataSource
                    val models = zalreTecDataSource.fetchByIds(
                        BodyMesureModel.fetchBodyIdsInterval(
                            Date(endTime),
                            Date(startTime),
                            zalreTecDataSource.preferences.fetchUserId(),
                        ),
                    )
                    Response.Success(models.map { it.toZalreTec() })
                } catch (e: Exception) {
                    e.toResponseError(e)
                }
                when (response) {
                    is Response.Success -> response.data
                        .map { it.toZalreTecImmutable() }
                        .sortedBy { it.fetchRealRegistrationDate() }
                    is Response.Error -> emptyList()
                }
            }

            // All three tasks are already running, so awaiting them in sequence does not serialise
            // the fetches.
            val record = dailyRecords.await()
            val weightsField = weights.await()
            val bodyMeasuresField = bodyMeasures.await()
            // This check runs only after every await, so weights and body measures are fetched
            // even when they end up discarded.
            recordsError?.let { return it }

            val countRecords = record.size
            val bestPerfectStreak = user.getBestPerfectStreak(record)
            // With no records, the streak is 0 without calling fetchBestLoggedStreak.
            val bestLoggedStreak = if (countRecords > 0) {
                // Keyed by dailyRecordID, each entry gets a fresh empty list. If an id repeats,
                // associate keeps the last record.
                val recordsById = record.associate { it.dailyRecordID to DailyRecordEntry(ArrayList(), it) }
                user.fetchBestLoggedStreak(recordsById, Date(), user.userID, dateRange.end)
            } else {
                0
            }

            // Collects every food from every meal of every record, with repeats included.
            val foods = record.asSequence()
                .flatMap { it.mealProgress.meals }
                .flatMap { it.foods }
                .toList()
            val shoppingListFoods = ShoppingList.fetchShoppingListFoods(foods, user, context)
            // Items from all grouped lists are merged and ordered by name, then by quantity. At
            // most ten are kept, or fewer if fewer exist.
            val firstTenFoods = shoppingListFoods.values.flatten()
                .sortedWith(compareBy<ShoppingListItem> { it.name }.thenBy { it.quantity })
                .take(10)
                .map { it.toFoodConsumeData() }

            // Averages over the records, never dividing by zero
            val averageCalories = record.sumOf { it.mealProgress.consumedCalories } / maxOf(record.size, 1)
            // For example, with no records the sum is 0 and the divisor is maxOf(0, 1) = 1, so the
            // average is 0.
            val averageProteins = record.sumOf { it.mealProgress.progressProteins } / maxOf(record.size, 1)
            val averageCarbs = record.sumOf { it.mealProgress.progressCarbs } / maxOf(record.size, 1)
            val averageFats = record.sumOf { it.mealProgress.progressFats } / maxOf(record.size, 1)

            val summary = PhaseSummaryData(
                countRecords,
                bestLoggedStreak,
                bestPerfectStreak,
                averageCalories,
                averageProteins,
                averageCarbs,
                averageFats,
                firstTenFoods,
                weightsField,
                bodyMeasuresField,
            )
            Log.d("PHASESUMMARYDATA", summary.toString())

            Response.Success(summary)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.toResponseError(e)
        }
    }
}
