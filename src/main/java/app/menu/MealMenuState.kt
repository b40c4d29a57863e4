package app.menu

import android.content.Context
import app.recipe.editor.CreateRecipeUiState
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition

/**
 * The plan's "save meal" (PlanFragmentAction's saveMeal event, PlanActionCallback kind 0 after the
 * incompatible-elements alert): the recipe creation state of the database view model, started from
 * [meal]'s foods as the ingredients, with [user]'s country, language and units as
 * DatabaseViewModel.buildUiState sets them. Guess: the meal's quick items (the incompatible elements
 * the alert lists) and its recipes and planner foods, which are no Food, are left out.
 */
fun createMealMenuState(meal: Meal, user: User, context: Context): CreateRecipeUiState {
    val companion = MacroPosition.Companion
    val macrosByCountry = companion.fetchMacroSortByCountryForMealItemName(context)
    // An empty user country falls back to "PE", as buildUiState does.
    val country = user.country.ifEmpty { "PE" }
    @Suppress("UNCHECKED_CAST")
    val macroPositions = (macrosByCountry[country] ?: companion.fetchMacroArrayNull(context)) as ArrayList<MacroPosition>
    val foods = ArrayList(meal.foods)
    return CreateRecipeUiState(
        origin = "plan",
        isEnglish = user.language == "EN",
        isKj = user.preferences?.metricPreferences?.isKj == true,
        isImperialMassVolume = user.preferences?.metricPreferences?.isImperialMassVolume == true,
        country = country,
        language = user.language,
        macroPositions = macroPositions,
        foods = foods,
        ingredients = foods,
    )
}
