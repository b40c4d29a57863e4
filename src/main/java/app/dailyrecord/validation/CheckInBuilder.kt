/*
 * Turns lists of weights and body measures into one check-in per day. It gathers every record's
 * registration date, keeps the first date for each toDayKey and sorts the dates with
 * SectionComparatorFactory(10). For each date it then concurrently pairs the first same-day weight
 * with the first same-day body measure that has a non-zero value. Check-ins that end up with
 * neither are dropped, and any exception becomes a Response.Error instead of being thrown.
 */
package app.dailyrecord.validation

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import app.onboarding3.SectionComparatorFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.notifications4.toDayKey
import java.util.Date
import java.util.HashSet

class CheckInBuilder {
    suspend fun buildCheckIns(
        context: Context,
        weights: List<Weight>?,
        bodyMeasures: List<ZalreTec>?
    ): Response<ArrayList<CheckInData>> {
        return try {
            val checkInData = ArrayList<CheckInData>()
            val dates = ArrayList<Date>()

            // Safely handle null values
            val safeWeights = ArrayList(weights ?: emptyList())
            // A null list becomes an empty copy, so the lookups below never work on null.
            val safeBodyMeasures = ArrayList(bodyMeasures ?: emptyList())

            dates.addAll(safeWeights.map { it.fetchRealRegistrationDate(context) })

            // Body measures can lack a date, and those add no check-in date.
            dates.addAll(
                safeBodyMeasures
                    .map { it.fetchRealRegistrationDate(context) }
                    .filterNotNull()
            )

            // Keep one date per day
            val uniqueDates = HashSet<Any?>()
            val datesWithoutDuplicates = ArrayList<Date>()
            // Weights were added first, so when a weight and a body measure share a day key, the
            // weight's date is the one kept.
            dates.forEach { date ->
                if (uniqueDates.add(date.toDayKey())) {
                    datesWithoutDuplicates.add(date)
                }
            }

            val datesSorted = datesWithoutDuplicates.sortedWith(SectionComparatorFactory(10))
            println("setup checkin init")

            // withContext below suspends until every check-in is built and filtered, so checkInData is
            // complete before it is returned.
            withContext(Dispatchers.IO) {
                // Each async child runs on Dispatchers.IO. awaitAll returns the results in
                // datesSorted order, and if any child throws, the exception reaches the catch
                // below.
                val deferredCheckIns = datesSorted.map { date ->
                    async {
                        val weightData = safeWeights.firstOrNull { weight ->
                            val weightDate = weight.fetchRealRegistrationDate(context).toDayKey()
                            weightDate == date.toDayKey()
                        }

                        // A measure counts only if one of its seven fields is neither null nor
                        // 0.0. For example, a same-day record with only waist = 80.0 matches,
                        // while one with every field 0.0 is skipped.
                        val zalreTecData = safeBodyMeasures.firstOrNull { zalreTec ->
                            val zalreTecDate = zalreTec.fetchRealRegistrationDate(context)?.toDayKey()
                            zalreTecDate == date.toDayKey() &&
                                    (
                                            (zalreTec.fatPercentage != 0.0 && zalreTec.fatPercentage != null) ||
                                                    (zalreTec.hip != 0.0 && zalreTec.hip != null) ||
                                                    (zalreTec.waist != 0.0 && zalreTec.waist != null) ||
                                                    (zalreTec.neck != 0.0 && zalreTec.neck != null) ||
                                                    (zalreTec.chest != 0.0 && zalreTec.chest != null) ||
                                                    (zalreTec.arm != 0.0 && zalreTec.arm != null) ||
                                                    (zalreTec.thigh != 0.0 && zalreTec.thigh != null)
                                            )
                        }

                        // Either half may be null. Both are null when the day's date came only
                        // from body measures that fail the check above, and such entries are
                        // removed after awaitAll.
                        CheckInData(weightData, zalreTecData, date)
                    }
                }

                // Wait for all children to complete
                deferredCheckIns.awaitAll().forEach { checkInData += it }

                // Filter the results after all coroutines are done
                checkInData.removeAll { it.zalreTecData == null && it.weightData == null }
            } // Wait for the coroutine to complete

            println("setup checkin end")
            Response.Success(checkInData)
        } catch (e: Exception) {
            // Exceptions from the date lookups, the comparator or any child end here and are
            // returned as the failure.
            Response.Error(e)
        }
    }

    /**
     * [buildCheckIns] from the values the records screen holds in its untyped LiveData: anything
     * but a list of weights (or of body measures) counts as none.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun setupCheckIns(context: Context, weights: Any, bodyMeasures: Any): Response<ArrayList<CheckInData>> =
        buildCheckIns(context, (weights as? List<*>)?.filterIsInstance<Weight>(), (bodyMeasures as? List<*>)?.filterIsInstance<ZalreTec>())
}
