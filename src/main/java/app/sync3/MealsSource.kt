package app.sync3

import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.MealsRelations
import com.dalrivo.technologies.Draleto.refactor.data.local.models.shoppingList.ShoppingListModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UploadedProduct
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeFilterRemoteRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipePlannerRequest
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.RecipeFilterResponse
import java.util.Date

/**
 * The meal data operations that [MealRepository] implements (its `override` members): meal items
 * and meals stored locally and synced, product and label uploads, favourites, planner foods,
 * recipe images and searches, and the shopping list.
 */
interface MealsSource {
    suspend fun insertMealItemToMeal(item: MealItem, meal: Meal, uniqueID: String?): Response<*>
    suspend fun insertMealItems(items: ArrayList<MealItem>, meal: Meal): Response<*>
    fun saveItems(items: List<MealItem>): Response<*>
    fun saveItems(List: ArrayList<MealItem>): Response<Boolean>
    fun saveMeals(dailyRecordID: String, meals: List<Meal>): Response.Success<*>
    fun createMealsForDailyRecords(
        dailyRecords: ArrayList<DailyRecordModel>,
        mealsToSave: ArrayList<MealModel>,
        mealsFetched: List<Number>,
        lastRegistrationDate: Date
    ): Response<*>
    suspend fun processMeals(meals: ArrayList<Meal>): Response<DailyRecord?>
    suspend fun uploadProduct(uploadedProduct: UploadedProduct, isEligibleForGamification: Boolean): Response<Boolean>
    suspend fun uploadLabelImage(uri: Uri): Response<String?>
    suspend fun uploadPackageImage(uri: Uri): Response<String?>
    suspend fun syncMealById(mealId: String)
    suspend fun deleteMealPhoto(meal: Meal): Response<Boolean>
    fun saveMealRelations(mealRelation: MealsRelations): Response<Boolean>
    suspend fun fetchFavoriteMealItems(savedOnly: Boolean): Response<List<FavoriteMealItem>?>
    fun getMealsBetween(fromDate: Date, toDate: Date): Response<List<Meal>>
    fun getPlannerFoods(dataBaseIdsToFetchFoods: List<String>?): Response<List<PlannerFood>>
    suspend fun fetchRecipeAuthorImage(recipe: Recipe): Response<Uri?>
    suspend fun fetchAndSaveRecipeImage(recipe: Recipe): Response<String>
    suspend fun loadRecipeImageUrl(loadRequest: String): Response<String>
    suspend fun fetchPlannerRecipeCount(recipeRequest: RecipePlannerRequest): Response<Int>
    suspend fun fetchRecipeImageFromElastic(recipeID: String): Response<Uri>
    suspend fun searchRecipesWithFilters(recipeFilterRemoteRequest: RecipeFilterRemoteRequest): Response<RecipeFilterResponse>
    fun fetchShoppingList(): Response<List<ShoppingListModel>>
}
