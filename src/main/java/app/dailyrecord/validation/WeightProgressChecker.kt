/*
 * Classifies the user's recent weight trend against their diet goal and may replace the weight
 * used for calorie calculation. The single suspend method first gathers weights from two date
 * windows. It then may update and save the preferences based on the new weight. Finally it
 * compares the two windows' averages and returns a progress code plus whether preferences changed.
 */
package app.dailyrecord.validation

import android.content.Context
import app.notifications4.DateUtils
import app.progress.usecase.WeightProgressResult
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Use case to check and update weight progress logic.
 */
class WeightProgressChecker(
    private val appContext: Context,
    val userRepository: UserRepository2,
) {

    suspend fun checkWeightProgress(weight: Weight, user: User?): WeightProgressResult {
        try {
            // If no user is passed and there is no current user, this throws, and the catch turns
            // that into (0, false).
            val userObject = user ?: userRepository.fetchCurrentUser()!!

            // The current window runs from seven days ago through the end of today. The last-week
            // window runs from fourteen days ago up to the start of the current window.
            val startDateCurrentWeek = DateUtils.startOfDay(DateUtils.subtractDays(7, Date()))
            val endDateCurrentWeek = DateUtils.endOfDay(Date())
            val startDateLastWeek = DateUtils.startOfDay(DateUtils.subtractDays(14, Date()))
            val endDateLastWeek = DateUtils.endOfDay(Date())

            val currentWeekValues: List<Double> = userObject.weightsWithValue.filter {
                it.fetchRealRegistrationDate(appContext) in startDateCurrentWeek..endDateCurrentWeek
            }.map { it.value!! }

            val lastWeekValues: List<Double> = userObject.weightsWithValue.filter {
                it.fetchRealRegistrationDate(appContext) in startDateLastWeek..startDateCurrentWeek
            }.map { it.value!! }

            val finalGoal = userObject.diet.goal
            val weightForCalculation = userObject.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation
            
            var showGifProgress = 0
            var updatedPreferences = false

            // A new weight far from the calculation weight replaces it
            weight.value?.let { newWeight ->
                if (newWeight >= weightForCalculation * 1.04 || 
                    (newWeight <= weightForCalculation * 0.96 && 
                     DateUtils.startOfDay(weight.fetchRealRegistrationDate(appContext)) == DateUtils.startOfDay(Date())) && newWeight != 0.0) {
                     
                    // Because && binds tighter than ||, a weight at least 4% above always counts,
                    // while one at most 4% below counts only if it was registered today and is
                    // nonzero; with 100 kg, 104 qualifies on any day, but 96 only today.
                    userObject.preferences?.caloriesAndMacrosPreference?.weightForCaloriesCalculation = newWeight
                    updatedPreferences = true
                    
                    if (userObject.preferences != null) {
                        userRepository.updatePreferences(userObject.preferences!!)
                    }
                    
                    CoroutineScope(Dispatchers.IO).launch {
                    }
                }
            }

            // Compare this week's average weight with last week's against the diet goal
            if (lastWeekValues.isNotEmpty() && currentWeekValues.isNotEmpty()) {
                // The code stays -100 when weight loss is too slow or a maintained weight rises
                // over 2%; the branches below overwrite it otherwise.
                showGifProgress = -100
                when (finalGoal) {
                    "Perder Peso" -> {
                        val barTop = when (userObject.diet.weightChangeVelocity) {
                            "Lento" -> 0.00375
                            "Acelerado" -> 0.0075
                            else -> 0.00563
                        }

                        // This is the relative drop between the weekly averages: last 80 and
                        // current 79.8 give 0.0025, which is under the default 0.00563, so the
                        // result stays -100.
                        if ((currentWeekValues.average() / lastWeekValues.average() - 1) * -1 < barTop) {
                            println("NO CAMBIO DE PESO Y DEBIO NUEVA LOGICA")
                        } else {
                            showGifProgress = 0
                        }
                    }
                    "Ganar Peso" -> {
                        val barTop = when (userObject.diet.weightChangeVelocity) {
                            "Lento" -> 0.00188
                            "Acelerado" -> 0.00563
                            else -> 0.00375
                        }

                        // A relative gain below the bar, for example 0.002 against the default
                        // 0.00375, yields 100.
                        if (currentWeekValues.average() / lastWeekValues.average() - 1 < barTop) {
                            println("NO SUBIO DE PESO Y DEBIO NUEVA LOGICA")
                            showGifProgress = 100
                        } else {
                            showGifProgress = 0
                        }
                    }
                    "Mantener Peso" -> {
                        // Maintenance tolerates ±2%: a fall beyond that gives 100, a change within
                        // it gives 0, and a rise beyond it keeps -100.
                        if (currentWeekValues.average() / lastWeekValues.average() - 1 < -0.02) {
                            showGifProgress = 100
                        } else if (!(currentWeekValues.average() / lastWeekValues.average() - 1 > 0.02)) {
                            showGifProgress = 0
                        }
                    }
                    else -> {
                        showGifProgress = 0
                    }
                }
            } else {
                // If either window is empty there is no comparison, so the code is 0.
                showGifProgress = 0
            }

            return WeightProgressResult(showGifProgress, updatedPreferences)
        } catch (e: Exception) {
            // Any failure, including the !! checks above, yields a neutral result with no
            // preference change.
            e.printStackTrace()
            return WeightProgressResult(0, false)
        }
    }
}
