/*
 * Observes a User, builds a PlanSettings value for the plan view model and then calls
 * syncHealthConnect on that view model. A null user is ignored. Flags read through optional
 * preferences default to false when a level is missing. The target weight comes from the user's
 * diet, and the calorie goal is computed by Helpers.
 */
package app.ui.callbacks2

import androidx.lifecycle.Observer
import app.calories.ConfigurePlanViewModel
import app.calories.ui.PlanSettings
import app.meal.WeightGoal
import app.util2.Helpers
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences

public class UserPreferencesObserver(@JvmField public val configurationViewModel: ConfigurePlanViewModel, @JvmField public val caseId: Int) : Observer<User?> {
public override fun onChanged(user: User?) {
    if (user != null) {
        val preferences: Preferences? = user.preferences
        val userPref: CaloriesAndMacrosPreferences? = preferences?.caloriesAndMacrosPreference
        val isImperial: Boolean = user.isImperialMassVolume()
        val metricPreferences: Preferences? = user.preferences
        // isKj is false when preferences or metricPreferences is null.
        val isKj: Boolean = metricPreferences?.metricPreferences?.isKj ?: false
        val targetWeight: Double = user.diet.targetWeight
        val calorieGoal: Double = Helpers.getCaloriesGoal2(user)
        val preferences_: Preferences? = user.preferences
        // Unlike the reads above, this one requires user.preferences to be non-null; otherwise !!
        // throws before the view model is touched.
        val calorieDeficitPercentage: Double = preferences_!!.caloriesAndMacrosPreference.calorieDeficitPercentage
        // Falls back to maintaining weight when the diet goal matches no known goal.
        val weightGoal: WeightGoal = WeightGoal.entries.firstOrNull { it.id == user.diet.goal } ?: WeightGoal.MAINTAIN_WEIGHT
        val isAutomaticAdjustment: Boolean = userPref?.isAutomaticCaloriesAdjustmentEnabled ?: false
        configurationViewModel.onPlanAction(PlanSettings(isImperial, isKj, targetWeight, calorieGoal, calorieDeficitPercentage, weightGoal, isAutomaticAdjustment))
        // Runs only after onPlanAction has received the new settings, and only for a non-null
        // user.
        configurationViewModel.syncHealthConnect()
    }
}
}
