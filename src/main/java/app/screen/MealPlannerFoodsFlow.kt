/*
 * Builds the planner food list for one meal and emits it once to a LiveData scope. Each stored
 * planner food is marked selected when its id is in the current user's selection list for the
 * meal's type. It is named in the user's database language, and the list is sorted by
 * orderSelected.
 */
package app.screen

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem

class MealPlannerFoodsFlow(
    private val viewModel: RecipeSearchViewModel,
    private val meal: Meal,
) {
    suspend fun load(scope: LiveDataScope<List<PlannerFoodRecyclerItem>>) {
        val mealRepository = viewModel.recipeCacheStore.mealRepository
        val user = mealRepository.userDao.currentUser()!!
        val plannerFoods = mealRepository.plannerFoodDao.allPlannerFoods()
        val mapped = plannerFoods.map { food ->
            // Meal type ids: 0 breakfast, 1 mid-morning, 2 lunch, 3 mid-afternoon, 4 dinner
            val selected = when (meal.mealTypeModel.id) {
                0 -> user.selectedPlannerFoodsBreakfast.any { food.firestoreDocId == it }
                1 -> user.selectedPlannerFoodsMidMorning.any { food.firestoreDocId == it }
                2 -> user.selectedPlannerFoodsLunch.any { food.firestoreDocId == it }
                3 -> user.selectedPlannerFoodsMidAfternoon.any { food.firestoreDocId == it }
                4 -> user.selectedPlannerFoodsDinner.any { food.firestoreDocId == it }
                else -> throw Failure.InconsistentData()
            }
            val databaseLanguage = user.databaseLanguage
            // With no name entry in that language, the item gets empty name and tropicalizedName
            // strings, so a food named only in other languages shows blank.
            val name = food.name.firstOrNull { it.language == databaseLanguage }
            PlannerFoodRecyclerItem(
                firebaseID = food.firestoreDocId,
                name = name?.name ?: "",
                tropicalizedName = name?.tropicalizedName ?: "",
                imageURL = null,
                iconURL = food.iconURL,
                macroType = food.macroType,
                plannerCategory = food.plannerCategory,
                isSelected = selected,
                orderSelected = food.orderSelected,
            )
        }.sortedBy { it.orderSelected }.toMutableList()
        scope.emit(mapped)
    }
}
