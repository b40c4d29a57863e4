/*
 * Records a new body weight for the current user and builds the progress feedback shown after it.
 * insertWeight converts imperial input to kilograms and saves a deep copy through UserRepository.
 * It then starts detached IO coroutines for the Health Connect update, the check-in adjustment
 * and, for edited entries, the goal check, while it computes progress on the calling coroutine.
 * The progress percent is compared with the value last stored in preferences under
 * LAST_ADVANCE_PROGRESS_PERCENTAGE to flag a newly reached quarter milestone, and each successful
 * call overwrites that key. The companion calculateProgressPercentage measures the change in
 * progress across the diet's span from initial to target weight.
 */
package app.progress.usecase

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dailyrecord.validation.DayTapHandler
import app.dailyrecord.validation.WeightGoalChecker
import app.dailyrecord.validation.WeightProgressChecker
import app.dailyrecord.validation.WeightUpdater
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.notifications4.normalizeDate2
import app.notifications4.deepCopy
import app.sync3.AnalyticsLogger
import app.sync3.EmptyHolder
import app.sync3.HealthConnectRepository
import app.sync3.UserRepository
import app.util2.Helpers
import app.weightprogress.calculateProgressPercent
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.compareToToday
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.InsertWeightResponse
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InsertWeightUseCase @Inject constructor(
    val userRepository: UserRepository,
    private val context: Context,
    weightUpdater: WeightUpdater,
    emptyHolder: EmptyHolder,
    private val zalreTecRepository: HealthConnectRepository,
    private val sharedPreferencesDraleto: AppPreferences,
    private val weightGoalChecker : WeightGoalChecker,
    private val dayTapHandler: DayTapHandler,
    private val analyticsLogger: AnalyticsLogger,
    private val weightProgressChecker: WeightProgressChecker
) {
    /** The check-in logger (bodyFat event and check-in log) under the name CheckInAdjustmentAction reads. */
    val dailyRecordRepository: DayTapHandler get() = dayTapHandler

    /** The Health Connect store, under the name WeightSyncAction reads it by (its insertWeights). */
    val progressRepository: HealthConnectRepository get() = zalreTecRepository

    /** The app preferences that keep the NPS survey state, under the name WeightSyncAction reads them by. */
    val npsState: AppPreferences get() = sharedPreferencesDraleto

    /**
     * Returns Success with the progress percent, the check title and description, the percentage
     * change and the milestone flag. Any exception thrown on this coroutine, including from the
     * non-null assertions on the user and its preferences, becomes Error with UnknownError and the
     * exception message; fromHC is passed only to the Health Connect update.
     */
    suspend fun insertWeight(weight: Weight, fromHC: Boolean): Response<InsertWeightResponse> {
        try {

            val user = userRepository.getCurrentUser()!!
            val existingWeight = user.weights.firstOrNull { it.uid == weight.uid }

            // Extrae la segunda ultima fecha
            val lastWeight = user.weights.maxByOrNull {it.fetchRealRegistrationDate(context) }
            // The value is read from the weight list before the new entry is saved; with an empty
            // list or null values it becomes 0.0, which sends calculateProgressPercentage down its
            // branch for no previous value.
            val secondLastWeight = lastWeight?.value ?: user.weights.firstOrNull()?.value ?: 0.0

            val userPreferences = user.preferences!!

            // The incoming weight is changed in place, so the save, the Health Connect update and
            // every progress calculation below use kilograms.
            if (userPreferences.metricPreferences.massVolumeUnit == "imperial"){
                weight.value= weight.value.let { UnitConverter.lbToKg(it) }
            }

            val weightNew = deepCopy(weight)

             val responseNewWeight = userRepository.saveWeight(weightNew)

            // Un error al guardar no detiene el proceso
            when(responseNewWeight){
                is Response.Error -> responseNewWeight.failure
                is Response.Success<*> -> {}
            }

            // Runs on a new IO scope detached from this call, so insertWeight returns without
            // waiting and the surrounding catch never sees its exceptions.
            CoroutineScope(Dispatchers.IO).launch {
                zalreTecRepository.updateWeight(weight, user, fromHC)
            }

            // currentProgress is an Int percent used for milestones and stored in preferences,
            // while the Float percentageChangeResponse comes from the companion method instead.
            val currentProgress = calculateProgressPercent(weight, secondLastWeight, user)
            var (tittleCheck,descriptionCheck) = weightProgressChecker.checkWeightProgress(weight , user)

            val progressPercentage = calculateProgressPercentage(
                weight,
                secondLastWeight,
                user
            )
            val percentageChangeResponse = progressPercentage.toFloat()

            CoroutineScope(Dispatchers.IO).launch {
                // Receives this use case so it can reach the check-in logger, the Health Connect
                // store and the preferences through the renamed getters above.
                CheckInAdjustmentAction(user, this@InsertWeightUseCase, weight)()
            }

            // Only an entry whose uid already exists in the user's list, that is an edit of a
            // stored weight, can reach the goal check.
            if (existingWeight != null){
                // Obtener la fecha de registro (date) desde la clase Date del peso
                val registrationDate = weight.registrationDateUTC

                CoroutineScope(Dispatchers.IO).launch {
                    // Normalizar la fecha para eliminar horas y minutos
                    val normalizedDate = DateUtils.normalizeDate2(registrationDate)

                    // Verificar si la fecha es de hoy
                    if (Helpers.isToday(normalizedDate)) {
                        if (existingWeight.value != null) {
                            // validateWeightGoal runs only when the stored entry's real
                            // registration date fails this test, which accepts dates with
                            // compareToToday() >= 0 up to the end of the current day; otherwise
                            // nothing happens.
                            if (existingWeight.fetchRealRegistrationDate(context).compareToToday() >= 0 &&
                                existingWeight.fetchRealRegistrationDate(context) <= DateUtils.endOfDay(Date()))
                            {

                            } else {
                                weightGoalChecker.validateWeightGoal(weight, existingWeight.value!!)
                            }
                        }
                    }
                }
            }
         


            // -1 is the default before any call has stored a value, and it maps to milestone 0.
            val lastProgressPercentage = sharedPreferencesDraleto.getInt("LAST_ADVANCE_PROGRESS_PERCENTAGE", -1)

            // Progress is split into quarters: 0-24 is 0, 25-49 is 1, 50-74 is 2, 75-99 is 3 and
            // exactly 100 is 4; values above 100 or below 0 also fall to 0.
            val currentMilestone = when {
                currentProgress in 25..49 -> 1
                currentProgress in 50..74 -> 2
                currentProgress in 75..99 -> 3
                currentProgress == 100 -> 4
                else -> 0
            }

            val lastMilestone = when {
                lastProgressPercentage in 25..49 -> 1
                lastProgressPercentage in 50..74 -> 2
                lastProgressPercentage in 75..99 -> 3
                lastProgressPercentage == 100 -> 4
                else -> 0
            }

            // For example, a stored 30 and a current 60 give milestones 1 and 2, so the flag is
            // true; going back from 60 to 30 gives false.
            val isMilestoneNew = currentMilestone != lastMilestone && currentMilestone > lastMilestone


            // The completion event is logged on every call whose progress is at or above 100, not
            // only the first time that level is reached.
            if (currentProgress >= 100) {

                // Maps the stored Spanish goal labels to English analytics names; any other goal
                // is sent as an empty string.
                val goalName = when (user.diet.goal) {
                    "Perder Peso" -> "fat loss"
                    "Ganar Peso" -> "muscle gain"
                    "Mantener Peso" -> "maintenance"
                    else -> ""
                }

                analyticsLogger.logProgressCompletePhase(goalName)
            }


            // This is written after both milestone comparisons, so the next call compares against
            // this call's progress.
            sharedPreferencesDraleto.putInt("LAST_ADVANCE_PROGRESS_PERCENTAGE", currentProgress)


            // 5️⃣ Devolver todo en un estilo "Response.Success"
            val response = InsertWeightResponse(
                currentProgress,
                tittleCheck,
                descriptionCheck,
                percentageChangeResponse,
                isMilestoneNew,
            )

            return Response.Success(response)

        } catch (e: Exception) {
            println(e.message.toString())
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(Failure.UnknownError(), e.message.toString())
        }
    }

    companion object {
        /**
         * Returns the change in progress, in percentage points, between the previous weight and
         * the new one, each measured as its distance from initialWeight over the span from initial
         * to target weight. Example: initial 80, target 70, new 75 and previous 77 give 50% and
         * 30%, so 20.0; with a previous value of 0.0 the first branch returns the plain 50.0. A
         * null weight value, or equal initial and target weights, yields 0.0.
         */
        fun calculateProgressPercentage(
            weight: Weight,
            secondLastWeightValue: Double,
            user: User
        ): Double {
            val diet = user.diet

            val initialWeight = diet.initialWeight
            val targetWeight = diet.targetWeight


            // Si no hay segundo último valor, solo considerar el latestWeight
            return if (secondLastWeightValue == 0.0) {
                val currentWeightValue = weight.value?.toDouble() ?: return 0.0
                val totalChange = abs(initialWeight - targetWeight)

                if (totalChange <= 0.0) return 0.0
                val currentChange = abs(initialWeight - currentWeightValue)

                var percentage = (currentChange / totalChange) * 100.0

                // Limitar el porcentaje a 100 si excede
                if (percentage >= 100.0) percentage = 100.0
                // Limitar el porcentaje a 0 si es negativo
                if (percentage < 0.0) percentage = 0.0

                return percentage
            } else {
                val currentWeightValue = weight.value?.toDouble() ?: return 0.0
                val totalChange = abs(initialWeight - targetWeight)
                val currentChange = abs(initialWeight - currentWeightValue)
                val previousChange = abs(initialWeight - secondLastWeightValue)

                var currentPercentage =
                    if (totalChange <= 0.0) 0.0 else (currentChange / totalChange) * 100.0
                var previousPercentage =
                    if (totalChange <= 0.0) 0.0 else (previousChange / totalChange) * 100.0

                // Limitar el porcentaje a 100 si excede
                if (currentPercentage >= 100.0) {
                    // Once the new weight reaches or passes the target, both sides are pinned to
                    // 100 and the result is 0.0; with new 65 and previous 77, the raw 150% does
                    // not reach the returned change.
                    currentPercentage = 100.0
                    previousPercentage = 100.00
                }
                // Limitar el porcentaje a 0 si es negativo
                else if (currentPercentage < 0.0) {
                    currentPercentage = 0.0
                    previousPercentage = 0.00
                }

                return currentPercentage - previousPercentage
            }
        }
    }


}
