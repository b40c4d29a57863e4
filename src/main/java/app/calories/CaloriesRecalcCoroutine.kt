/*
 * Rebuilds the calorie breakdown texts of the profile state from the stored user's target calorie
 * configuration and the number typed in the deficit text. Nothing is updated unless the user, both
 * preference groups and the configuration exist. The target is the sum of the four stored parts
 * scaled by the deficit percentage. Each value is formatted through roundCalories with the user's
 * kJ flag.
 */
package app.calories

import app.calories.ui.roundCalories
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.flow.update
import kotlin.text.Regex
import app.subscription.currentUser

/**
 * Recomputes the calorie breakdown texts of the profile state from the user's
 * stored target calories configuration and the current deficit text.
 */
internal suspend fun ConfigurePlanViewModel.recalcCalories() {
                // A null result ends the call without touching the state; a non-null object that
                // is not a User makes the cast throw.
                val user = widgetWeightSource.getCurrentUser() as User? ?: return

                // 🔄 Re-obtener preferencias actualizadas del usuario
                val prefs = user.preferences?.caloriesAndMacrosPreference
                val exercise = user.preferences?.exercisePreferences
                // The flag is true only when isKj is exactly true, so missing preferences give
                // kcal.
                val multymetric = user.preferences?.metricPreferences?.isKj ==true


                // Both preference groups must exist before anything is computed or published.
                if (prefs == null || exercise == null) return
                if (prefs.targetCaloriesConfiguration == null) return

                // ---------------------------
                // BASE CALCULATIONS
                // ---------------------------
                val tdee =
                    user.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.eat +
                            user.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.neat +
                            user.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.bmr+
                    user.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.tef

                // all numbers found in the deficit text, joined together
                val deficitRaw = Regex("[+-]?\\d+(\\.\\d+)?").findAll(profileState.value.deficitValue)
                    .map { it.value }
                    .toList()
                    .joinToString("")

                // Every number in the deficit text is joined into one string, so "-15 %" gives
                // "-15" but "10 to 20" gives "1020". The result goes through formatNumber with 2
                // and is parsed back, and an unparseable result falls back to 0.0.
                val deficitPct = UnitConverter.formatNumber(deficitRaw.toDouble(), 2).toDoubleOrNull() ?: 0.0

                // The sign of the percentage sets the direction, e.g. a sum of 2000 with -20 gives
                // 2000 × 0.8 = 1600.
                val targetCalories = tdee * (1 + (deficitPct / 100.0))

                // ---------------------------
                // ACTUALIZAR UI STATE
                // ---------------------------
                profileState.update {
                    // The maintenance text uses the stored tdee field, while the target is built
                    // from the four-part sum above, so the two can differ.
                    it.copy(
                        isKj = multymetric,
                        lifestyleValue =  roundCalories(prefs.targetCaloriesConfiguration!!.neat, multymetric),
                        digestionValue = roundCalories(prefs.targetCaloriesConfiguration!!.tef, multymetric),
                        exerciseValue = roundCalories(prefs.targetCaloriesConfiguration!!.eat, multymetric),
                        maintenanceValue = roundCalories(prefs.targetCaloriesConfiguration!!.tdee, multymetric),
                        targetCaloriesValue = roundCalories(targetCalories, multymetric),

                    )
                }
}
