package app.sync3

import android.content.Context
import app.dailyrecord3.DateCache
import app.dailyrecord3.ProfileStore
import app.dailyrecord3.QuickItemLocalDataSource
import app.data.mapper.RecipeRepository
import app.di.SwitchingProvider
import app.meal2.SessionStore
import app.model.meal.ShareType
import app.notifications4.RecipeNameFormatter
import app.notifications4.ViewExtensions
import app.coroutines3.PreferenceStore
import app.text.lines.StringUtils
import com.bumptech.glide.c_2
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import kotlin.math.roundToInt

class MealRepository(
    val mealsServices: MealsServices,
    val recipeRepository: RecipeRepository,
    val dataStore: QuickItemLocalDataSource,
    val userSession: SessionStore,
    val dailyRecordRepository: DateCache,
    val mealRepository: ProfileStore,
    val aiFoodStore: AnalyticsLogger,
    val preferencesStore: SessionStore,
    val appSettings: PreferenceStore,
    val userServices2: UserServices,
    val analyticsTracker: SwitchingProvider,
    val context: Context,
) : MealsSource {

    suspend fun saveDailyRecordMeals(dailyRecord: DailyRecord): com.dalrivo.technologies.Draleto.refactor.core.bases.Response<Boolean> {
        try {
            val userId = this.userSession.getCurrentUserId()
            // Meal models are inserted before their items are saved, and the items get their
            // mealUID only after that insert.
            val mealList = dailyRecord.mealProgress.meals.map { meal ->
                meal.toMealModel(userId, dailyRecord.dailyRecordID)
            }
            this.mealRepository.insertMeals(mealList)
            for (meal2 in dailyRecord.mealProgress.meals) {
                for (mealItem in meal2.fetchMealItemsIncludingFoodRecipes()) {
                    // Every item of a meal, food recipes included, gets the same UID, built from
                    // the user, the meal and the record's registration date.
                    mealItem.mealUID = Meal.generateMealUID(userId, meal2, dailyRecord.registrationDate)
                }
            }
            this.saveMealItems(g_2.h0(dailyRecord.mealProgress.meals))
            return Response.Success(true)
        } catch (e: Exception) {
            // Any failure in the insert or the item save comes back as Response.Error instead of
            // being thrown.
            return Response.Error(e)
        }
    }

    suspend fun buildRecipeShareText(
        recipe: Recipe,
        recipeId: String,
        shareType: ShareType
    ): com.dalrivo.technologies.Draleto.refactor.core.bases.Response<String> {
        try {
            val user = userSession.loadUserWithRelations().toUser()
            val languageFormatter = RecipeNameFormatter(context, user.country, user.databaseLanguage)
            val preferences = preferencesStore.loadPreferences()
            var isImperial = false
            if (preferences != null) {
                // Imperial applies only when preferences exist and the unit is exactly "imperial".
                // Anything else, or no preferences, stays metric.
                isImperial = preferences.metricPreferences?.massVolumeUnit == "imperial"
            }
            val energyUnit = preferences?.metricPreferences?.energyUnit ?: "kcal"
            val servingNumberOfFoods = recipe.generateNumberForMainPortion(isImperial)
            val value = servingNumberOfFoods
            var servings = value
            // Cut the portion text at its parenthesis and keep what comes before it
            val indexOf = StringUtils.contains(value, "(", false).let {
                if (it) {
                    StringUtils.indexOf(6, value, "(")
                } else {
                    -1
                }
            }
            // Worked example: "1 cup (240 g)" becomes "1 cup (" here, then "1 cup" below. Without
            // a "(", servings stays the full portion text.
            if (indexOf != -1) {
                servings = StringUtils.replaceRange(value, indexOf + 1, value.length, "").toString()
            }
            val value2 = servings
            // After the cut, the text ends in "(", so this drops that last character and trims the
            // trailing space.
            if (value2.isNotEmpty() && StringUtils.contains(value2, "(", false)) {
                val substring = value2.substring(0, value2.length - 1)
                servings = StringUtils.trim(substring).toString()
            }
            val clearRecipe = ViewExtensions.deepCopy(recipe) as Recipe
            clearRecipe.name = languageFormatter.format(recipe.name, true)
            for (food in clearRecipe.foods) {
                food.name = languageFormatter.format(food.name, true)
            }
            clearRecipe.cookingSteps = clearRecipe.cookingSteps.map { step: String ->
                languageFormatter.format(step, false)
            }.toMutableList()
            var link: String
            if (recipe.isBelderiaRecipe()) {
                link = "https://open.mealshare.example/recipe/scan/$recipeId"
            } else {
                val response = if (recipe.isFavorite()) {
                    this.mealsServices.generateRecipeFavoriteDynamicLinkToShare(clearRecipe, servingNumberOfFoods, user)
                } else {
                    this.mealsServices.generateRecipeDynamicLinkToShare(clearRecipe, servingNumberOfFoods, user)
                }
                // A failed link request ends the method with that error, and no message is built.
                link = when (response) {
                    is Response.Success -> response.data
                    is Response.Error -> return response
                }
            }
            var processedCookingSteps = ""
            // With no steps this is -1, the loop is skipped and the steps text stays empty. Steps
            // are numbered from 1.
            val cookingStepsSize = clearRecipe.cookingSteps.size - 1
            var i2 = 0
            if (0 <= cookingStepsSize) {
                while (true) {
                    processedCookingSteps = processedCookingSteps + context.getString(R.string.cooking_step_for_format, i2 + 1, clearRecipe.cookingSteps.get(i2))
                    if (i2 == cookingStepsSize) {
                        break
                    }
                    i2++
                }
            }
            var ingredientsString = ""
            val updatingFoodValuesByRecipeServingAndNumberOfServings = clearRecipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
            if (updatingFoodValuesByRecipeServingAndNumberOfServings.isNotEmpty()) {
                for (food in updatingFoodValuesByRecipeServingAndNumberOfServings) {
                    ingredientsString = ingredientsString + context.getString(R.string.food_and_quantity_format, food.name, food.generateNumberForMainPortion(isImperial))
                }
            }
            // Nutrition totals come from the foods after they are scaled for servings, so the
            // figures match the ingredient list above.
            val result = recipe.fetchNutritionLabelCalculated(updatingFoodValuesByRecipeServingAndNumberOfServings)
            // WhatsApp gets only the link. Other share types get the full message with the link at
            // the end.
            if (shareType != ShareType.WHATSAPP) {
                // The "kj" unit uses its own string resource, and its calorie figure goes through
                // c_2.B before rounding.
                if (energyUnit == "kj") {
                    link = context.getString(R.string.share_message_format_kj, servingNumberOfFoods, c_2.B(result.calories).roundToInt().toString(), energyUnit, result.proteins.roundToInt().toString(), result.carbs.roundToInt().toString(), result.fats.roundToInt().toString(), servings, ingredientsString, processedCookingSteps, link)
                } else {
                    link = context.getString(R.string.share_message_format, servingNumberOfFoods, result.calories.roundToInt().toString(), energyUnit, result.proteins.roundToInt().toString(), result.carbs.roundToInt().toString(), result.fats.roundToInt().toString(), servings, ingredientsString, processedCookingSteps, link)
                }
            }
            return Response.Success(link)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }
}
