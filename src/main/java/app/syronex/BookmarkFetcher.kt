/*
 * Turns the user's saved favorite items into bookmark objects for a given daily record.
 * fetchBookmarks reads the current user and asks the repository for saved favorites. For each
 * Recipe it builds a fresh Meal tied to the daily record. Items saved as ingredients only become a
 * SimpleFoodsBookmark, and whole recipes become a RecipesBookmark holding a recalculated recipe.
 * Any thrown exception, or an ingredients-only item with no id, turns the whole result into
 * Response.Error.
 */
package app.syronex

import android.content.Context
import android.util.Log
import app.meal.ColorProvider
import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipesBookmark
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SimpleFoodsBookmark
import java.util.UUID

class BookmarkFetcher(
    private val repository: MealRepository,
    private val userSource: UserRepository2,
    private val context: Context
) {

    suspend fun fetchBookmarks(dailyRecord: DailyRecord): Response<ArrayList<Any>> {
        return try {
            // When there is no current user, the !! throws, and the catch below returns that as
            // Response.Error.
            val user: User = userSource.getCurrentUser()!!

            val list = arrayListOf<Any>()
            val response = repository.fetchFavoriteMealItems(savedOnly = true)

            when (response) {
                is Response.Success -> {
                    // A null data list still yields Success with an empty list, and items that are
                    // not Recipe are skipped.
                    response.data?.forEach { pair: FavoriteMealItem ->
                        if (pair.mealItem is Recipe) {
                            if ((pair.mealItem as Recipe).savedType == "justIngredients") {
                                // Each food must be a PlannerFood, or the cast throws and fails
                                // the whole fetch. addBasicServings changes the recipe's own food
                                // objects in place.
                                val mapFoods = (pair.mealItem as Recipe).foods.map {
                                    it as PlannerFood
                                    it.addBasicServings()
                                    it
                                }
                                // The meal type comes from the recipe's source meal, so a recipe
                                // without one throws at the !!.
                                val colorProvider =
                                    ColorProvider.fromSourceMeal((pair.mealItem as Recipe).sourceMeal!!)
                                val meal = Meal.createMeal(
                                    dailyRecord = dailyRecord,
                                    mealTypeToCreate = colorProvider.id,
                                    user = user,
                                    context = context
                                )
                                // Replacing plannerFoods discards what createMeal put there,
                                // leaving exactly the saved ingredients.
                                meal.plannerFoods.clear()
                                meal.plannerFoods.addAll(mapFoods)

                                val id = (pair.mealItem as Recipe).firestoreId

                                if (id != null) {
                                    list.add(
                                        SimpleFoodsBookmark(
                                            uniqueId = id,
                                            objectId = (pair.mealItem as Recipe).objectId,
                                            meal = meal,
                                            isSaved = true,
                                            date = (pair.mealItem as Recipe).registrationDate
                                        )
                                    )
                                } else {
                                    // forEach is inline, so this return leaves fetchBookmarks
                                    // itself, and entries already collected are dropped.
                                    return Response.Error(Failure.ErrorWithMessage("no tiene uniqueId"))
                                }
                            }
                            // This is a plain if rather than an else, but the two savedType tests
                            // exclude each other. Any other savedType adds nothing.
                            if ((pair.mealItem as Recipe).savedType == "recipe") {
                                val colorProvider =
                                    ColorProvider.fromSourceMeal((pair.mealItem as Recipe).sourceMeal!!)
                                val meal = Meal.createMeal(
                                    dailyRecord = dailyRecord,
                                    mealTypeToCreate = colorProvider.id,
                                    user = user,
                                    context = context
                                )

                                val r = pair.mealItem as Recipe
                                // r is the same object as pair.mealItem, so the repository's item
                                // is changed, and it gets a new random uniqueID on every fetch.
                                r.uniqueID = UUID.randomUUID().toString()
                                // map is used only for its side effects. Ingredient servings are
                                // loaded before the basic servings are added.
                                r.foods.map {
                                    it.fetchListServingIngredientsPlanner(user)
                                    it.addBasicServings()
                                }

                                // Recipe-level servings are worked out only after every ingredient
                                // is prepared.
                                r.servingsCustom = r.servingsCalculated(user.databaseLanguage)
                                r.fetchListServingFromGeneralSearchV3(
                                    user = user,
                                    modifyListRecipes = true
                                )
                                r.addBasicServings()

                                list.add(
                                    RecipesBookmark(
                                        uniqueId = (pair.mealItem as Recipe).firestoreId!!,
                                        recipe = r,
                                        meal = meal,
                                        isSaved = true,
                                        date = ((pair.mealItem as Recipe).registrationDate)
                                    )
                                )
                            }
                        }
                    }

                    Response.Success(list)
                }

                is Response.Error -> {
                    Response.Error(response.failure)
                }
            }
        } catch (e: Exception) {
            // The !! failures and cast failures above end up here, logged under the BOOKMARK tag.
            Log.e("BOOKMARK", "fetch fail", e)
            return Response.Error(e)
        }
    }
}
