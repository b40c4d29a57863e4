/*
 * Builds the searchable food list for a LiveData builder. It fetches foods, quick items and
 * recipes for a prefix of the database language, and each source is sorted and deduplicated.
 * Serving corrections from preferences are then applied to regular items, and the combined list is
 * sorted and emitted. An exception is printed and recorded in Crashlytics. Whatever was added to
 * `items` before the failure is still emitted.
 */
package app.database.coroutines

import com.google.firebase.crashlytics.FirebaseCrashlytics

import androidx.lifecycle.LiveDataScope
import app.sync3.SortComparator
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

internal suspend fun LiveDataScope<List<MealItem>>.loadMealItems(owner: DatabaseViewModel) {
    val userRepository = owner.mealItemsUseCase.repository
    val r = userRepository.settings
    val items = ArrayList<MealItem>()

    try {
        // substring(0, 4) throws if the language string is shorter than 4 characters. For example,
        // a 3-character value lands in the catch, and an empty list is emitted.
        val userPlanType = userRepository.userPreferences.getDatabaseLanguage().substring(0, 4)

        // Sorting comes before distinctBy, so the first item in sort order wins for each name,
        // brand and objectId triple. Only foods with custom servings are kept.
        val genericFoods = userRepository.foodDao.fetchFoods(userPlanType)
            .sortedWith(SortComparator(18))
            .filter { it.servingsCustom.isNotEmpty() }
            .map { it.toFood().copyFood() }
            .distinctBy { Triple(it.name, it.brand, it.objectId) }

        // Quick items count as duplicates when both calories and name match.
        val quickItems = userRepository.quickItemDao.fetchQuickItems(userPlanType)
            .sortedWith(SortComparator(19))
            .map { it.toQuickItem() }
            .distinctBy { Pair(it.calories, it.name) }
        // Recipes with no recipe items are dropped, and duplicates are removed by name only.
        val recipes = userRepository.recipeDao.fetchRecipes(userPlanType)
            .asSequence()
            .sortedWith(SortComparator(20))
            .map { it.toRecipe() }
            .filter { it.recipeItems.isNotEmpty() }
            .distinctBy { it.name }.toList()

        items.addAll(genericFoods)
        items.addAll(quickItems)
        // Recipes for which isModifiedByPlanner() is true are left out of the list.
        items.addAll(recipes.filterNot { it.isModifiedByPlanner() })

        // Both preference flags default to true when the key is absent. Items that are not
        // RegularItem are left untouched.
        items.forEach { item: MealItem ->
            if (item is RegularItem) {
                item.validateIfHasTwoServingsSelected(
                    r.preferences.getBoolean("canValidateIfServingSelectedAreMoreThanOne", true)
                )
                item.correctServingSelected(
                    r.preferences.getBoolean("canRemoveCorrectServing", true)
                )
            }
        }

        if (items.size > 1) {
            items.sortWith(SortComparator(17))
        }
    } catch(e: Exception) {
        println(e.message.toString())
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    // Runs whether or not the loading above failed.
    emit(items)
}
