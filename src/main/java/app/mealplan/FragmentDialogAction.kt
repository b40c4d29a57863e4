package app.mealplan

import java.io.Serializable

/**
 * The delete button of the builder day's "delete the recipes?" dialog
 * (MealPlanBuilderDayFragment.showRecordOptions, kind 0): the selected meals that the dialog counts
 * (those also among the recent meals) are deleted from the edited day. Guess: one deleteMeal each,
 * as the day's own meal deletion does. Serializable because AlertDialobOject writes its listeners
 * so; the fragment is not written with it, and a restored action does nothing.
 */
class FragmentDialogAction(
    fragment: MealPlanBuilderDayFragment,
    val kind: Int,
) : () -> Unit, Serializable {
    @Transient
    private val fragment: MealPlanBuilderDayFragment? = fragment

    override fun invoke() {
        val viewModel = fragment?.mealPlanBuilderViewModel ?: return
        val recent = viewModel.recentMeals.value.toSet()
        viewModel.selectedMeals.value.filter { it in recent }.forEach { viewModel.deleteMeal(it) }
    }
}
