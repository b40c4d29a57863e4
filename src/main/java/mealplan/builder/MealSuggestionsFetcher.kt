/*
 * Fetches recipe suggestions for one meal of a daily record. It reads the cooking time and
 * validated selected foods from the optional filter preferences and builds a MealSuggestionRequest
 * together with the owner's sharedPreferences and context. It then sends the request through the
 * owner's repetitiveItemRepository and returns its recipes, or an empty list on error.
 */
package mealplan.builder

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MealSuggestionFilterPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Clase para obtener sugerencias de comidas basadas en filtros
 */
class MealSuggestionsFetcher(
    private val owner: BuildMealsUseCase,
    private val dailyRecord: DailyRecord,
    private val filterPreferences: MealSuggestionFilterPreferences?,
    private val user: User,
    private val meal: Meal,
    private val filterState: ClosedFloatingPointRange<Float>,
) {
    /**
     * Obtiene sugerencias de comidas basadas en los filtros del usuario
     */
    suspend operator fun invoke(): List<Recipe> = with(owner){
        // Without preferences the cooking time defaults to 15; when preferences exist, their
        // cookingTime is passed as it stands.
        val cookingTime = filterPreferences?.let { p -> p.cookingTime } ?: 15
        // A missing preferences object gives an empty selected-food list rather than null.
        val selectedFoodsValidated = filterPreferences?.let { f -> f.getSelectedFoodsValidated() } ?: listOf()

        // Only the record, user, meal, range, cooking time and selected foods vary per call; every
        // other list argument is empty and both flags are false, while sharedPreferences and
        // context come from the owner through with(owner).
        val requestMeal = MealSuggestionRequest.customBuilder(
            dailyRecord,
            user,
            meal,
            filterState,
            cookingTime,
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            selectedFoodsValidated,
            listOf(),
            false,
            false,
            listOf(),
            sharedPreferences,
            context
        )
        // Any repository error yields an empty recipe list after the stack trace is printed, so an
        // empty result does not prove the request succeeded.
        when (val r = repetitiveItemRepository.getMealSuggestions(requestMeal)) {
            is Response.Success -> r.data.recipes
            is Response.Error -> {
                r.failure.printStackTrace()
                listOf()
            }
        }
    }

    /** The form BuildMealSuggestionsCoroutine runs in `async`: [scope] is the async block's scope, which the fetch does not use. */
    suspend operator fun invoke(scope: CoroutineScope): List<Recipe> = invoke()
}
