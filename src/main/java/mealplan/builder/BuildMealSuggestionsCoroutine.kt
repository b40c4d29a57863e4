/*
 * Builds two sets of suggestions for one meal of a daily record. After clearing the meal's items
 * and choosing a calorie range, it runs MealSuggestionsFetcher and FoodSuggestionsFetcher
 * concurrently in the caller's scope. Recipes from the first become copies of the meal holding
 * each recipe's items, and meals from the second get localized food names. Each set is wrapped in
 * a BuildMeal tagged 0 or 1.
 */
package mealplan.builder

import app.compose2.toMealItems
import app.notifications4.RecipeNameFormatter as FoodNameTropicalizer
import app.notifications4.deepCopy
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.domain.BuildMeal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class BuildMealSuggestionsCoroutine(
    private val meal: Meal,
    private val user: User,
    private val state: BuildMealsUseCase,
    private val dailyRecord: DailyRecord
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): List<BuildMeal> {
        meal.clearMealItems()
        val preferences = user.preferences?.fetchMealSuggestionById(meal)

        // A preference for this meal is used only when its start is set, and then its end must be
        // set too. Otherwise the meal's target pair applies, so (400, 600) gives 400f..600f.
        val caloriesRange: ClosedFloatingPointRange<Float> = if (preferences?.rangeCaloriesStart == null) {
            meal.targetRangeCaloriesMealSuggestions.first.toFloat()..meal.targetRangeCaloriesMealSuggestions.second.toFloat()
        } else {
            preferences.rangeCaloriesStart.toFloat()..preferences.rangeCaloriesEnd!!.toFloat()
        }

        val asyncTask1 = coroutineScope.async {
            MealSuggestionsFetcher(state, dailyRecord, preferences, user, meal, caloriesRange).invoke(this)
        }
        val asyncTask2 = coroutineScope.async {
            FoodSuggestionsFetcher(state, dailyRecord, preferences, user, meal, caloriesRange).invoke(this)
        }
        // Both fetchers already run at once, so awaiting in this order only fixes the order of
        // results. A failure in either fetcher propagates out of invoke.
        val userMealSuggestions: List<Recipe> = asyncTask1.await()
        val mealsSuggestions: List<Meal> = asyncTask2.await()

        val mealTranslation0 = userMealSuggestions.map { mealSuggestion ->
            deepCopy(meal).apply {
                deleteMealItems()
                addMealItems(mealSuggestion.toMealItems())
            }
        }.let {
            BuildMeal(meal, 0, it)
        }

        // Localize the food names for the user's country and database language
        val tropicalizer = FoodNameTropicalizer(state.context, user.country, user.databaseLanguage)
        for (suggestedMeal in mealsSuggestions) {
            for (food in suggestedMeal.plannerFoods) {
                var name = tropicalizer.tropicalize(food.name, false).toString()
                food.tropicalizedName = name
                // tropicalizedName keeps the raw result even when it is empty, while an empty
                // result never overwrites name.
                if (name.isEmpty()) {
                    name = food.name
                }
                food.name = name
            }
        }
        val mealTranslation1 = BuildMeal(meal, 1, mealsSuggestions)

        return listOf(mealTranslation0, mealTranslation1)
    }

}
