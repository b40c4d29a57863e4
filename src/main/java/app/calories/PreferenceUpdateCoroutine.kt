/*
 * Turns the edited profile texts back into stored calorie numbers, saves them with new macros and
 * a deficit fraction, and then reloads the user to refresh the plan and calorie screens. Texts
 * shown in kJ are divided by 4.184 so that everything is stored in kcal. After the save, the
 * deficit is read back from the stored user, turned into a percentage and published with its goal
 * ranges, a time-to-goal text and the calorie target. The calorie state changes only while it is
 * visible. At the end, the reloaded user and today's record are cached.
 */
package app.calories

import app.notifications4.extractNumbers
import app.util2.Helpers
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.TargetCaloriesConfiguration
import kotlinx.coroutines.flow.update
import java.util.Date
import app.subscription.currentUser

/**
 * Saves the edited calorie breakdown to the user's preferences, then refreshes
 * the profile, plan and calorie states from the stored user.
 */
internal suspend fun ConfigurePlanViewModel.updatePreferenceCoroutine() {
                // The non-null cast throws if no user is stored.
                val currentUser = widgetWeightSource.getCurrentUser() as User
                // The kJ flag is captured before any update, and the same value later sets the
                // unit of the published target.
                val isKj = profileState.value.isKj
                // Only the digits are parsed, and in kJ mode they are divided by 4.184, e.g. "8368
                // kJ" gives 2000 kcal. Unparseable text becomes 0.0.
                val bmrValue =
                    if (profileState.value.isKj) {
                        (extractNumbers(profileState.value.basalMetabolismValue)
                            .toDoubleOrNull()
                            ?.toDouble() ?: 0.0) / 4.184
                    } else {
                        extractNumbers(profileState.value.basalMetabolismValue).toDoubleOrNull()
                            ?: 0.0
                    }

                // Lifestyle, exercise, digestion and maintenance below follow the same parse,
                // convert and 0.0 fallback.
                val neatValue =
                    if (profileState.value.isKj) {
                        (extractNumbers(profileState.value.lifestyleValue)
                            .toDoubleOrNull()
                            ?.toDouble() ?: 0.0) / 4.184
                    } else {
                        extractNumbers(profileState.value.lifestyleValue).toDoubleOrNull() ?: 0.0
                    }

                val eatValue =
                    if (profileState.value.isKj) {
                        (extractNumbers(profileState.value.exerciseValue)
                            .toDoubleOrNull()
                            ?.toDouble() ?: 0.0) / 4.184
                    } else {
                        extractNumbers(profileState.value.exerciseValue).toDoubleOrNull() ?: 0.0
                    }

                val tefValue =
                    if (profileState.value.isKj) {
                        (extractNumbers(profileState.value.digestionValue)
                            .toDoubleOrNull()
                            ?.toDouble() ?: 0.0) / 4.184
                    } else {
                        extractNumbers(profileState.value.digestionValue).toDoubleOrNull() ?: 0.0
                    }

                val tdeeValue =
                    if (profileState.value.isKj) {
                        (extractNumbers(profileState.value.maintenanceValue)
                            .toDoubleOrNull()
                            ?.toDouble() ?: 0.0) / 4.184
                    } else {
                        extractNumbers(profileState.value.maintenanceValue).toDoubleOrNull() ?: 0.0
                    }

                // Only the magnitude comes from the text. The direction comes from
                // realDeficitState just below.
                val deficitExtracted =
                    extractNumbers(profileState.value.deficitValue)

                val deficitgoal =
                    if (profileState.value.realDeficitState == "Perder Peso") {
                        // For "Perder Peso" the number is negated, e.g. "20" becomes -20.0. Any
                        // other state keeps it positive, and unparseable text gives 0.0.
                        deficitExtracted.toDoubleOrNull()?.times(-1 * 1) ?: 0.0
                    } else {
                        deficitExtracted.toDoubleOrNull()?.times(1) ?: 0.0
                    }

                val targetCaloriesValue =
                    if (profileState.value.isKj) {
                        // An unparseable target ends the call before anything is saved, leaving
                        // the loading and visibility flags as they were.
                        extractNumbers(profileState.value.targetCaloriesValue)
                            .toDoubleOrNull()
                            ?.div(4.184) ?: return
                    } else {
                        extractNumbers(profileState.value.targetCaloriesValue).toDoubleOrNull() ?: return
                    }

                // Macros are computed from the user as loaded before this save, scaled to the new
                // kcal target.
                val recalculatedMacros =
                    CaloriesAndMacrosPreferences.recalculateMacros(
                        currentUser,
                        context =  context,
                        targetCalories = targetCaloriesValue
                    )


                // The triple is read in the order protein, carbs, fat.
                val protein = recalculatedMacros.first.toDouble()
                val carbs = recalculatedMacros.second.toDouble()
                val fat = recalculatedMacros.third.toDouble()

                val targetCaloriesConfiguration = TargetCaloriesConfiguration(
                    bmr = bmrValue,
                    neat = neatValue,
                    eat = eatValue,
                    tef = tefValue,
                    tdee = tdeeValue,
                    targetProteins = protein,
                    targetCarbs = carbs,
                    targetFats = fat,
                    targetCalories = targetCaloriesValue,
                )

                // The deficit is stored as a fraction, e.g. -20 becomes -0.2. The exercise
                // preferences are copied with their own values unchanged.
                val userResult =
                    currentUser.copy(
                        preferences =
                            currentUser.preferences!!.copy(
                                caloriesAndMacrosPreference =
                                    currentUser.preferences!!.caloriesAndMacrosPreference.copy(
                                        // deficit percentage stored as a fraction rounded to two decimals
                                        calorieDeficitPercentage =  UnitConverter.formatNumber(deficitgoal / 100.0, 2).toDouble(),
                                        caloriesGoal = targetCaloriesValue,
                                        targetCaloriesConfiguration = targetCaloriesConfiguration
                                    ),
                                exercisePreferences =
                                    currentUser.preferences!!.exercisePreferences.copy(
                                        defaultLifestyleLevel =
                                            currentUser.preferences!!.exercisePreferences.defaultLifestyleLevel,
                                        lifestyleSetting =
                                            currentUser.preferences!!.exercisePreferences.lifestyleSetting
                                    )
                            )
                    )

                // Everything below reads the user as stored after this call, not the local copy.
                userRepository.updateUser(userResult, true)

                // The user is read again so that the plan figures use the stored values.
                val finalUser = widgetWeightSource.getCurrentUser() as User?
                val today = Date()
                // A failed fetch yields null, and then the cached daily record is left unchanged
                // at the end.
                val final =
                    healthConnectRepository.getDailyRecord(today).let {
                        when (it) {
                            is Response.Success<DailyRecord?> -> it.data
                            is Response.Error -> null
                        }
                    }


                // The profile is marked done and hidden before the plan figures are recomputed.
                profileState.update {
                    it.copy(
                        isLoading = false,
                        isVisible = false
                    )
                }


                // The force unwraps throw if the reload returned no user or no preferences.
                val calorieDeficitPercentage = finalUser!!.preferences!!.caloriesAndMacrosPreference.calorieDeficitPercentage

                // The fraction goes back to a signed percentage, e.g. -0.2 becomes -20.0.
                val intabsoluateDeficitPercentage = (calorieDeficitPercentage * 100).toFloat()

                val defaultpreferencesDeficit = CaloriesAndMacrosPreferences.getDummyCaloriesPreferences()
                // Ranges come from the default preferences for the goal of the user loaded at the
                // start, not from the saved values.
                val rangos = defaultpreferencesDeficit.fetchRangeDeficit(currentUser.diet.goal)

                // Each bound is truncated to Int.
                val rangomin = rangos.first.toInt()
                val recomendado = rangos.second.toInt()
                val rangomax = rangos.third.toInt()

                val deficitCalacu = intabsoluateDeficitPercentage

                // The resolved value feeds the calorieDeficitPercentage fields, while the raw
                // signed percentage feeds the signed ones.
                val newTarget = ConfigurePlanViewModel.Companion.resolveTargetWeight(
                    intabsoluateDeficitPercentage,
                    currentUser.diet.goal,
                    rangomin,
                    recomendado,
                    rangomax,
                )

                // Only the text part of the estimate is kept.
                val time = estimateDaysText(goalWeight = planState.value.goalWeight, final,finalUser).second

                // The target is published in kJ when the profile was in kJ mode, otherwise in
                // kcal.
                val target = if (isKj) {
                    val caloriesGoal = Helpers.getCaloriesGoal2(finalUser)
                    UnitConverter.caloriesToKilojoules(caloriesGoal.toDouble())
                } else {
                    Helpers.getCaloriesGoal2(finalUser).toDouble()
                }


                // The initial signed value is set equal to the current one, so the saved deficit
                // becomes the new starting point.
                planState.update { planStated ->
                    planStated.copy(
                        calorieDeficitPercentage = newTarget,
                        signedCalorieDeficitPercentage = deficitCalacu,
                        deficitPercentageMin = rangomin,
                        deficitPercentageRecommended = recomendado,
                        deficitPercentageMax = rangomax,
                        timeToGoalText = time,
                        calorieTarget = target,
                        initialSignedCalorieDeficitPercentage = deficitCalacu
                    )
                }


                // A hidden calorie screen is left alone. When it is visible, its initial values
                // are also reset to the saved ones.
                if (caloriesState.value.isVisible) {
                    caloriesState.update {
                        it.copy(
                            calorieDeficitPercentage = newTarget,
                            signedCalorieDeficitPercentage = deficitCalacu,
                            deficitPercentageMin = rangomin,
                            deficitPercentageRecommended = recomendado,
                            deficitPercentageMax = rangomax,
                            timeToGoalText = time,
                            calorieTarget = target,
                            initialCalorieDeficitPercentage = newTarget,
                            initialSignedCalorieDeficitPercentage = deficitCalacu
                        )
                    }
                }
                // The reloaded user replaces the cached one even if the daily record fetch failed.
                latestUser = finalUser
                final?.let { latestDailyRecord = it }
}
