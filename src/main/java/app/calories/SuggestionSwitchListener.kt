/*
 * Reacts to a change on one of the two suggestion-type switches of RecomendationsTypesFragment.
 * Mode 0 handles the diet switch and any other mode handles the recipes switch. Both branches keep
 * at least one switch on, set the diet's plannerSuggestionType from the switch states and save the
 * plan through the view model.
 */
package app.calories

import android.widget.CompoundButton
import app.coroutines.observeWith
import app.notifications4.setCheckedSilently
import app.notifications4.showToast
import app.ui.observers.SuggestionResultObserver
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.RecomendationsTypesFragment

class SuggestionSwitchListener(
    private val fragment: RecomendationsTypesFragment,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val user = fragment.userData
        when(mode){
            0->{
                val plan = user.value.diet
                with(fragment){
                    // Turning diet off while recipes is already off would leave no type, so the
                    // alert is shown and the switch is set back on (!isChecked is true here).
                    if (!binding.recipesSwitch.isChecked && !isChecked) {
                        showToast(getString(R.string.suggestion_types_alert))
                        binding.dietSwitch.isChecked = !isChecked
                    }
                    else{
                        // Runs before the type is chosen, so the checks below read the recipes
                        // switch after this change.
                        if (binding.recipesSwitch.isChecked) binding.recipesSwitch.setCheckedSilently(false, recipesListener)
                        // Diet on with recipes off gives type 1. Diet off with recipes on gives 0.
                        // Any other combination leaves the stored type unchanged.
                        when(isChecked && !binding.recipesSwitch.isChecked) {
                            true -> plan.plannerSuggestionType = 1
                            else -> if (!isChecked && binding.recipesSwitch.isChecked){
                                plan.plannerSuggestionType = 0
                            }
                        }
                        // plan is the diet of user.value, and that user value is what gets sent
                        // here. The result is observed for the view's lifecycle.
                        viewModel.updateWeightPlan(user.value).observeWith(
                            viewLifecycleOwner, SuggestionResultObserver(13))
                    }
                }
            }

            else ->{
                val plan = user.value.diet
                with(fragment){
                    // Mirror of mode 0 with the switches swapped: turning recipes off while diet
                    // is off is undone.
                    if (!binding.dietSwitch.isChecked && !isChecked) {
                        showToast(getString(R.string.suggestion_types_alert))
                        binding.recipesSwitch.isChecked = !isChecked
                    }
                    else{
                        if (binding.dietSwitch.isChecked) binding.dietSwitch.setCheckedSilently(false, dietListener)
                        when {
                            // Same mapping as mode 0: diet only gives 1 and recipes only gives 0.
                            binding.dietSwitch.isChecked && !isChecked  -> plan.plannerSuggestionType = 1
                            !binding.dietSwitch.isChecked && isChecked  -> plan.plannerSuggestionType = 0
                        }
                        viewModel.updateWeightPlan(user.value).observeWith(viewLifecycleOwner,
                            SuggestionResultObserver(12)
                        )
                    }
                }
            }
        }

    }
}
