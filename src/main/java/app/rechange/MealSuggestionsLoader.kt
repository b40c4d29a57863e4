/*
 * Fetches meal suggestions for the selected meal and writes the outcome back into the view model.
 * The secondary constructor turns label resource ids into filter keys with filterKeysOf and shown
 * recipes into RecipeRechange entries before delegating to the primary one. run reads the
 * selection, calorie range, slider and planner filter from the view model to build one request. It
 * then updates the state that the next call reuses, namely pendingRechanges and
 * shouldForceExtendedRangeQuery. Finally it either replaces the meal's suggestions or appends a
 * new page to them, and any failure is posted to _failureLiveData.
 */
package app.rechange

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipeRechange
import app.migrations.AppPreferences
import app.meal.CourseFilterOption
import app.meal.CuisineFilterOption
import app.meal.DietFilterOption
import app.meal.DishTypeFilterOption
import app.meal.MealTagOption
import app.meal.MealTypes
import app.meal.RecipeFilter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests meal suggestions for the selected meal and publishes them to the view model.
 */
class MealSuggestionsLoader(
    private val viewModel: MealPlanViewModel,
    private val dailyRecord: DailyRecord,
    private val user: User,
    private val selectedFoods: ArrayList<String>,
    private val excludedFoods: ArrayList<String>,
    private val allergies: ArrayList<String>,
    private val dislikes: ArrayList<String>,
    private val preferences: ArrayList<String>,
    private val rechanges: List<RecipeRechange>,
    private val recommendedIdsStore: AppPreferences,
    private val fromPlan: Boolean,
    private val replaceRecipes: Boolean
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The form RechangeViewModel.loadRecipes builds: the five filter lists hold the active filters'
     * labels (string resources), the record and user may be null, and the recipes already shown come
     * as recipes. Guess: each label is sent as the API key ([RecipeFilter.id]) of the filter option
     * showing it, and each shown recipe is excluded as an unselected [RecipeRechange].
     */
    constructor(
        viewModel: MealPlanViewModel,
        dailyRecord: DailyRecord?,
        user: User?,
        selectedFoods: List<Int>,
        excludedFoods: List<Int>,
        allergies: List<Int>,
        dislikes: List<Int>,
        preferences: List<Int>,
        currentRecipes: List<Recipe>,
        recommendedIdsStore: AppPreferences,
        fromPlan: Boolean,
        replaceRecipes: Boolean
    ) : this(
        viewModel,
        dailyRecord!!,
        user!!,
        filterKeysOf(selectedFoods),
        filterKeysOf(excludedFoods),
        filterKeysOf(allergies),
        filterKeysOf(dislikes),
        filterKeysOf(preferences),
        currentRecipes.map { RecipeRechange(it) },
        recommendedIdsStore,
        fromPlan,
        replaceRecipes
    )

    /**
     * Lets the loader be launched directly as a coroutine block; the scope is not used.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    /**
     * The finally block clears the loading flag on every exit, whether the request succeeds,
     * fails, throws or is cancelled.
     */
    suspend fun run() {
        viewModel.isLoadingRechanges.value = true
        try {
            // selectedMeal and calorieRange must be set, since the !! reads throw and land in the
            // catch below. Selected item ids are sent only while the planner filter is on, and the
            // objectIds of the recipes already held are passed as excludedRecipeObjectIds.
            val mealSuggestionRequest = MealSuggestionRequest.customBuilder(
                dailyRecord = dailyRecord,
                user = user,
                mealSelected = viewModel.selectedMeal.value!!,
                calorieRangeFilter = viewModel.calorieRange.value!!,
                cookingTime = viewModel.sliderProgress.value.toInt(),
                recipeType = selectedFoods,
                preferences = excludedFoods,
                nutritionalProperties = allergies,
                flavors = dislikes,
                tools = preferences,
                foodsSelectedFilter = if (viewModel.isPlannerFilterOn.value) viewModel.selectedItemIds.value else listOf(),
                excludedRecipeObjectIds = ArrayList(rechanges.map { it.recipe.objectId }),
                sliderTouchedByUser = viewModel.isLoadingBookmarks.value!!,
                shouldForceExtendedRangeQuery = viewModel.shouldForceExtendedRangeQuery,
                nonOptimizablesIds = viewModel.pendingRechanges.toMutableList(),
                sharedPreferencesDraleto = recommendedIdsStore,
                context = viewModel.appContext
            )

            val result = viewModel.plannerRepository.sugerenciasDietasRecomendadas
                .sendMealSuggestionRequest(mealSuggestionRequest)

            when (result) {
                is Response.Success -> {
                    val mealSuggestionResponse: MealSuggestionResponse = result.data

                    val mealSuggestionResponse2: MealSuggestionResponse
                    run {
                        // Copies the response but recomputes total from the recipes actually
                        // received, so 12 recipes give a total of 12 whatever the server reported.
                        mealSuggestionResponse2 = MealSuggestionResponse(
                            shouldResetRecommendedObjectIds = mealSuggestionResponse.shouldResetRecommendedObjectIds,
                            total = mealSuggestionResponse.recipes.size,
                            canLoadMoreRecipes = mealSuggestionResponse.canLoadMoreRecipes,
                            recipes = mealSuggestionResponse.recipes,
                            nonOptimizableObjectIds = mealSuggestionResponse.nonOptimizableObjectIds,
                            shouldForceExtendedRangeQuery = mealSuggestionResponse.shouldForceExtendedRangeQuery
                        )
                    }

                    // Empties the stored list of model-recommended recipe ids while keeping the
                    // record's other fields through copy; when nothing is stored, null is saved.
                    if (mealSuggestionResponse2.shouldResetRecommendedObjectIds) {
                        Log.d("RECIPE_MODEL", "CLEAR RECIPE OBJETIS IDS MODEL")
                        val recipeRecommendedIdsModel = recommendedIdsStore.getRecipesRecommendedByModel()
                        recommendedIdsStore.saveRecipesRecommendedByModel(recipeRecommendedIdsModel?.copy(recipesObjectIdsRecommendedByModel = arrayListOf()))
                    }

                    // These ids accumulate across calls and are sent back as nonOptimizablesIds in
                    // the next request.
                    viewModel.pendingRechanges.addAll(mealSuggestionResponse.nonOptimizableObjectIds)

                    // Carried over so the next request uses the server's latest choice.
                    viewModel.shouldForceExtendedRangeQuery = mealSuggestionResponse2.shouldForceExtendedRangeQuery

                    // Results are saved only when loading from the plan or once the view model is
                    // initialized. withContext suspends until the saver finishes, so the view
                    // model updates below happen after it.
                    if (fromPlan || viewModel.isInitialized) {
                        // Follow-up handling of the successful response runs on the IO dispatcher
                        withContext(Dispatchers.IO) {
                            MealSuggestionResultSaver(viewModel, result, mealSuggestionRequest).run()
                        }
                    }

                    // Replace mode sets the response as the meal's suggestion and upserts the
                    // rechange entry for the selected meal id.
                    if (replaceRecipes) {
                        viewModel.mealSuggestion.value = mealSuggestionResponse2
                        viewModel.canLoadMoreRecipes.value = mealSuggestionResponse2.canLoadMoreRecipes

                        val idMeal = viewModel.selectedMeal.value!!.id
                        viewModel.upsertRechange(idMeal, null, mealSuggestionResponse2)
                    } else {
                        viewModel.canLoadMoreRecipes.value = mealSuggestionResponse2.canLoadMoreRecipes
                        println("CANLOADMORE ${viewModel.canLoadMoreRecipes.value}")
                        viewModel.recipeSearchResult.value = mealSuggestionResponse2

                        // Append mode keeps the meal's earlier recipes and adds the new page, with
                        // every other field taken from the new response. For example, 10 held plus
                        // 5 new gives 15 recipes while total stays 5.
                        val localRechanges = viewModel.rechanges.value
                        val selectedMealRechange = localRechanges?.first { it.mealId == viewModel.selectedMeal.value!!.id }
                        if (selectedMealRechange != null) {
                            val recipesForRechange = (selectedMealRechange.mealSuggestionResponse?.recipes ?: emptyList()).toMutableList()
                            recipesForRechange.addAll(mealSuggestionResponse.recipes)
                            selectedMealRechange.mealSuggestionResponse = mealSuggestionResponse2.copy(
                                recipes = recipesForRechange
                            )
                            viewModel.replaceRechange(selectedMealRechange)
                        }
                    }
                }

                is Response.Error -> {
                    // The error is printed, recorded in Crashlytics and posted for the UI; the
                    // loading flag is reset in finally.
                    val e = result.failure
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                    viewModel._failureLiveData.postValue(e)
                }
            }
        } catch (e: Exception) {
            // Cancellation is logged rather than printed, but it is still posted as a failure and
            // recorded.
            if (e is CancellationException) {
                viewModel.isLoadingRechanges.value = false
                Log.d("Coroutine", "jobMealSuggestions was cancelled")
            } else {
                e.printStackTrace()
            }
            viewModel._failureLiveData.postValue(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            viewModel.isLoadingRechanges.value = false
        }
    }
}

/** The API keys of the recipe filter options whose chip labels are [labels]; a label no option shows is left out. */
private fun filterKeysOf(labels: List<Int>): ArrayList<String> {
    // Options are searched in this order and the first one whose label matches wins. With labels
    // [a, b] where only a matches, the result holds a single key.
    val options: List<RecipeFilter> = MealTypes.entries + MealTagOption.entries + DishTypeFilterOption.entries +
        CuisineFilterOption.entries + DietFilterOption.entries + CourseFilterOption.entries
    return labels.mapNotNullTo(ArrayList()) { label -> options.firstOrNull { it.label == label }?.id }
}
