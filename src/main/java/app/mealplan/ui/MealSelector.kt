/*
 * Runs one of two actions, picked by kind: any nonzero kind reads a boolean argument, defaulting
 * to false, and kind 0 selects the meal whose localized type name matches the spinner's text.
 */
package app.mealplan.ui

import android.widget.Spinner

class MealSelector(val owner: AddMealToPlanFragment, val kind: Int) : () -> Any? {
        override fun invoke(): Any? {
            if (kind != 0) {
                // Reads the plan-fragment flag from the fragment arguments
                return owner.arguments?.getBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT") ?: false
            }

            // Only the first match is selected, and none is selected if no name matches; the !!
            // calls throw when the view model or binding is null.
            owner.meals.find {
                it.mealTypeModel.fetchMealNameWithSelectedLanguage(
                    owner.requireContext(),
                    owner.mUserViewModel!!
                ) == (owner.binding!!.mealTypeSpinner as Spinner).selectedItem.toString()
            }?.let {
                owner.selectMeal(it)
            }

            println("item selected")
            return Unit
        }
    }
