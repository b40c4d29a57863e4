package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * The buttons of the day page's "paste into a meal that already has foods" dialog (MealMenuClickListener):
 * kind 0 ("keep") pastes the copied meal's items beside [meal]'s, kind 1 ("replace") puts them in place of
 * them; then the meal menu closes, as the paste into an empty meal does. Guess: loadMealByType's flag is
 * the paste's replace flag (the view model's paste, PastOrReplaceMealCoroutine, takes replace, meals, date
 * in that order).
 */
class AddFoodToMealFragment(
    private val owner: MealPlanBuilderDayFragment,
    private val meal: Meal,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        owner.loadMealByType(meal.uid, kind == 1)
        owner.dismissPopup()
    }
}
