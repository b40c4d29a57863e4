/*
 * Runs an action chosen by mode: mode 0 matches the meal shown in the spinner and passes it to the
 * fragment, and other modes return a boolean argument flag, or false when there are no arguments.
 */
package app.meal.fragment

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import mealtypes.MealTypeOption

/* mode 0 selects the meal chosen in the spinner, any other mode reads the plan-fragment flag */
class ItemSelectionHandler(
    private val fragment: QuickItemBottomSheet,
    private val mode: Int
) : Function0<Any> {
    override fun invoke(): Any = when (mode) {
        0 -> {
            // If no meal matches, find gives null and selectMeal is not called.
            fragment.meals.find {
                it.mealTypeModel.name ==
                        MealTypeOption.mealTypeOptions.find {
                            // Each option's key is localized through the user view model, so the
                            // spinner text must equal that string exactly.
                            MealType.fetchMealNameWithSelectedLanguage(
                                fragment.requireContext(),
                                fragment.mUserViewModel!!,
                                it.mealTypeKey
                            ) == fragment.binding!!.mealSpinner.selectedItem.toString()
                        }?.label ?: fragment.meals.last()
            }?.let(fragment::selectMeal)
            println("item selected")
            Unit
        }
        else -> fragment.arguments?.getBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT") ?: false
    }
}
