/*
 * Reacts to each observed user value for the progress fragment by building a preferences update
 * for the stats view model and then starting a Health Connect sync. Both kind branches run the
 * same steps, so the kind code does not change behavior. Null values are ignored.
 */
package app.progress.chart

import androidx.lifecycle.Observer
import app.calories.ui.ProgressPreferencesUpdate
import app.meal.WeightGoal
import app.util2.Helpers
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.ProgressFragment

class ProgressFragmentObserver(
    private val fragment: ProgressFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // A null user returns early, so neither the update nor the sync happens.
                val user = t as User? ?: return
                // The kj and automatic adjustment flags default to false when their preferences
                // are absent, but the deficit percentage reads preferences with a non-null
                // assertion, so preferences must be present. The diet goal is the first WeightGoal
                // whose value equals the user's goal code, or MAINTAIN_WEIGHT when none matches.
                fragment.statsViewModel.updatePreferences(
                    ProgressPreferencesUpdate(
                        isImperialMassVolume = user.isImperialMassVolume,
                        isKj = user.preferences?.metricPreferences?.isKj ?: false,
                        targetWeight = user.diet.targetWeight,
                        calorieGoal = Helpers.getCaloriesGoal2(user),
                        calorieDeficitPercentage =
                            user.preferences!!.caloriesAndMacrosPreference.calorieDeficitPercentage,
                        dietGoal = WeightGoal.entries.firstOrNull { it.value == user.diet.goal }
                            ?: WeightGoal.MAINTAIN_WEIGHT,
                        automaticCaloriesAdjustmentEnabled = user.preferences?.caloriesAndMacrosPreference
                            ?.isAutomaticCaloriesAdjustmentEnabled ?: false
                    )
                )
                // The sync always follows the preferences update, once for every non-null user
                // emitted.
                fragment.statsViewModel.syncHealthConnect()
            }

            else -> {
                // This mapping is identical to the kind 0 branch, so any change must be made in
                // both branches for the observers to stay in step.
                val user = t as User? ?: return
                fragment.statsViewModel.updatePreferences(
                    ProgressPreferencesUpdate(
                        isImperialMassVolume = user.isImperialMassVolume,
                        isKj = user.preferences?.metricPreferences?.isKj ?: false,
                        targetWeight = user.diet.targetWeight,
                        calorieGoal = Helpers.getCaloriesGoal2(user),
                        calorieDeficitPercentage =
                            user.preferences!!.caloriesAndMacrosPreference.calorieDeficitPercentage,
                        dietGoal = WeightGoal.entries.firstOrNull { it.value == user.diet.goal }
                            ?: WeightGoal.MAINTAIN_WEIGHT,
                        automaticCaloriesAdjustmentEnabled = user.preferences?.caloriesAndMacrosPreference
                            ?.isAutomaticCaloriesAdjustmentEnabled ?: false
                    )
                )
                fragment.statsViewModel.syncHealthConnect()
            }
        }
    }
}
