/*
 * Handles one of two callbacks, chosen by mode. Mode 0 receives an updated user and stores it in
 * the session; while lastRecordState is unset, it may also navigate to resume a saved daily record
 * according to its step. Any other mode receives a macro name and opens a dialog fragment listing
 * macro positions for the user's country, with a default entry first.
 */
package app.mealplan

import androidx.navigation.Navigation
import app.chat.createFragmentWithArgs
import app.notifications4.vibrateClick
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderActivity

internal class MealPlanLambda(
    private val activity: MealPlanBuilderActivity,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val user = value as User
                println("compare food userupdated")
                UserSession.currentUser = user

                // Navigation is tried only when a saved record with a non-empty ID exists and
                // lastRecordState is still null. Both branches then set it to true, so later user
                // updates skip navigation.
                if (activity.sharedPreferences.getLastDailyRecordMealPlanBuilder() != null &&
                    !activity.sharedPreferences.getLastDailyRecordMealPlanBuilder()?.dailyRecordID.isNullOrEmpty() &&
                    activity.mealPlanBuilderViewModel.lastRecordState.value == null
                ) {
                    // Navigate according to the state of the saved daily record
                    when (activity.sharedPreferences.getLastDailyRecordMealPlanBuilder()!!.step) {
                        // Step 1 goes to one destination and any step other than 1 or 2 goes to
                        // another; step 2 stays on the current screen.
                        1 -> Navigation.findNavController(activity, R.id.fragmentContainerView)
                            .navigate(2131430123, null, null)
                        2 -> {}
                        else -> Navigation.findNavController(activity, R.id.fragmentContainerView)
                            .navigate(2131430118, null, null)
                    }
                    activity.mealPlanBuilderViewModel.lastRecordState.value = true
                } else {
                    activity.mealPlanBuilderViewModel.lastRecordState.value = true
                }
            }

            else -> {
                val nameMacro = value as String
                val macrosByCountry = MacroPosition.fetchMacroSortByCountry(activity.applicationContext)
                val country = activity.userDataViewModel.switchedData.value?.country
                val defaultMacros = MacroPosition.fetchMacroArrayNull(activity.applicationContext)
                // Falls back to the default list when the country is null or has no entry. The
                // cast expects an ArrayList so that an entry can be inserted at index 0.
                val macros = (macrosByCountry[country] ?: defaultMacros) as ArrayList<MacroPosition>
                // The inserted entry has position 0 and always sits first in the list.
                macros.add(0, MacroPosition(activity.getString(2132082695), 0))
                vibrateClick(activity, UserSession.vibrationEnabled)
                // The dialog fragment is shown with an empty tag.
                createFragmentWithArgs(nameMacro, macros).show(activity.supportFragmentManager, "")
            }
        }
    }
}
