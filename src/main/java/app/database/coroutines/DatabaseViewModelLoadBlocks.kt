package app.database.coroutines

import app.listeners.RecipeSaveListener
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * [DatabaseViewModel.saveRecipe]'s block: stores [recipe] through [DatabaseViewModel.saveRecipeUseCase]
 * (MealRepository.saveRecipe). Guess: [listener] declares nothing to call, so it is not told.
 */
@Suppress("UNUSED_PARAMETER")
fun RecipeSaveCoroutine(
    viewModel: DatabaseViewModel,
    recipe: Recipe,
    listener: RecipeSaveListener?
): suspend CoroutineScope.() -> Unit = {
    val response = viewModel.saveRecipeUseCase.save(recipe)
    if (response is Response.Error) {
        viewModel.registerFailureInCrashlytics(response.failure, "Databaseviewmodel", "fail saveRecipe")
    }
}

/**
 * [DatabaseViewModel.fetchRecentItems]'s block: the items the user logged in the last 15 days
 * (MealRepository.getMealsBetween), the latest first and one per name, posted to
 * [DatabaseViewModel.recentItemsLiveData]. Guess: the same 15 days as the recent meals (RecentMealsLoader).
 */
class LoadDailyRecordsLambda(private val viewModel: DatabaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val now = Date()
        val response = withContext(Dispatchers.IO) {
            viewModel.mealPlanRepository.getMealsBetween(DateUtils.addDays(-15, DateUtils.startOfDay(now)), DateUtils.endOfDay(now))
        }
        when (response) {
            is Response.Success -> viewModel.recentItemsLiveData.postValue(
                response.data.flatMap { it.fetchMealItems() }
                    .sortedByDescending { it.registrationDate }
                    .distinctBy { it.name }
            )
            is Response.Error ->
                viewModel.registerFailureInCrashlytics(response.failure, "Databaseviewmodel", "fail fetchRecentItems")
        }
    }
}

/**
 * [DatabaseViewModel.fetchBarcodeItem]'s block: the foods of [barcode] in the food database
 * (SearchRepository.fetchFoodsByBarcode), posted to [DatabaseViewModel.searchBarcodeItem].
 * Guess: [found] (whether the scan already found foods) does not change the lookup.
 */
class FetchBarcodeBlock(
    private val viewModel: DatabaseViewModel,
    @Suppress("unused") private val found: Boolean,
    private val barcode: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val response = viewModel.searchRepository.fetchFoodsByBarcode(barcode)) {
            is Response.Success -> viewModel.searchBarcodeItem.postValue(response.data)
            is Response.Error ->
                viewModel.registerFailureInCrashlytics(response.failure, "Databaseviewmodel", "fail fetchBarcodeItem")
        }
    }
}

/**
 * [DatabaseViewModel.loadFoodDetails]'s block: [food] as the food database holds it
 * (SearchRepository.fetchFood), handed to [callback] on the main thread. Guess: a food that can't be
 * read is not handed on; [isLoggedIn] and [brand] don't change the read.
 */
class LoadFoodBlock(
    @Suppress("unused") private val isLoggedIn: Boolean,
    private val food: Food,
    private val viewModel: DatabaseViewModel,
    @Suppress("unused") private val brand: Boolean,
    private val callback: (Food) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val response = viewModel.searchRepository.fetchFood(food.fetchRealObjectID())) {
            is Response.Success -> withContext(Dispatchers.Main) { callback(response.data) }
            is Response.Error ->
                viewModel.registerFailureInCrashlytics(response.failure, "Databaseviewmodel", "fail loadFoodDetails")
        }
    }
}

/**
 * [DatabaseViewModel.loadRecipeNutrition]'s block: [recipe] as the recipes' collection holds it
 * (MealRepository.loadMealItem), handed to [callback] on the main thread. Guess: a recipe that can't be
 * read is not handed on; the other arguments don't change the read.
 */
class LoadRecipeBlock(
    @Suppress("unused") private val isLoggedIn: Boolean,
    @Suppress("unused") private val isPremium: Boolean?,
    private val recipe: Recipe,
    private val viewModel: DatabaseViewModel,
    @Suppress("unused") private val bitmap: android.graphics.Bitmap?,
    @Suppress("unused") private val brand: Boolean,
    private val callback: (Recipe) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val response = viewModel.mealPlanRepository.loadMealItem(recipe.fetchRealObjectID(), true)) {
            is Response.Success -> (response.data as? Recipe)?.let { withContext(Dispatchers.Main) { callback(it) } }
            is Response.Error ->
                viewModel.registerFailureInCrashlytics(response.failure, "Databaseviewmodel", "fail loadRecipeNutrition")
        }
    }
}

/**
 * [DatabaseViewModel.fetchCountryItems]'s block: the brand search (AlgoliaServices.fetchBrands, as
 * SearchRepository.fetchBrands sends it) for [query] in [country] and [language], whose result is posted to
 * [DatabaseViewModel.countriesMealItems]. Guess: a country's items are its brands, as the tab's country menu
 * shows them (FetchMealItemsLambda); null arguments are sent as empty text.
 */
fun ViewModelCallLambda(
    viewModel: DatabaseViewModel,
    language: String?,
    query: String?,
    country: String?
): suspend CoroutineScope.() -> Unit = {
    val request = mapOf<String, Any>("query" to (query ?: ""), "country" to (country ?: ""), "language" to (language ?: ""))
    when (val response = viewModel.searchRepository.algoliaServices.fetchBrands(request)) {
        is Response.Success -> viewModel.countriesMealItems.postValue(response.data)
        is Response.Error ->
            viewModel.registerFailureInCrashlytics(response.failure, "Databaseviewmodel", "fail fetchCountryItems")
    }
}
