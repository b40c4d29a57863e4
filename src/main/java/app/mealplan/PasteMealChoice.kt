package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * The two buttons of the meal builder's "keep or replace" question (MealMenuClickListener's paste
 * into a meal that already has items): [kind] 0 keeps the meal's items and adds the copied ones,
 * 1 replaces them. Either way the copied meal is loaded into the meal of [meal]'s type the way an
 * empty meal takes it (loadMealByType), then the menu popup closes. Guess: loadMealByType's flag
 * is the replace flag, as its loadMeals(flag, meals, date) has the shape of
 * PastOrReplaceMealCoroutine(replace, meals, date).
 */
class PasteMealChoice(
    private val owner: MealPlanBuilderDayFragment,
    private val meal: Meal,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        owner.loadMealByType(meal.uid, kind == 1)
        owner.dismissPopup()
    }
}
