/*
 * Builds the full planner food list, marking the current user's selections, and emits it to a
 * LiveData scope. When a user is passed, the session manager updates that user's available planner
 * foods before anything is read. Any exception is caught and only printed, so nothing is emitted.
 */
package app.screen

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem

class PlannerFoodsLoader(
    private val user: User?,
    private val viewModel: RecipeSearchViewModel,
    private val filterSelected: Boolean,
) {
    suspend fun load(scope: LiveDataScope<List<PlannerFoodRecyclerItem>>) {
        user?.let {
            viewModel.sessionManager.updateAvailablePlannerFoods(it)
        }
        val mealRepository = viewModel.plannerFoodsUseCase.mealRepository
        val result = try {
            val model = mealRepository.userDao.currentUser()
            // Sorting happens before duplicates are dropped, so for a repeated id the item kept is
            // the one with the lowest orderSelected.
            val items = mealRepository.plannerFoodDao.allPlannerFoods().map { food ->
                val selectedId = if (filterSelected && model != null && !model.selectedPlannerFoodsToFilter.isNullOrEmpty()) {
                    // This filter list is used only when filterSelected is set and the list is
                    // non-empty; otherwise selectedPlannerFoods decides.
                    model.selectedPlannerFoodsToFilter.firstOrNull { food.firestoreDocId == it }
                } else {
                    model?.selectedPlannerFoods?.firstOrNull { food.firestoreDocId == it }
                }
                // A null current user throws here inside the try and ends as a printed error, but
                // with no planner foods this never runs and an empty list is emitted.
                val databaseLanguage = model!!.databaseLanguage
                val name = food.name.firstOrNull { it.language == databaseLanguage }
                PlannerFoodRecyclerItem(
                    firebaseID = food.firestoreDocId,
                    name = name?.name ?: "",
                    tropicalizedName = name?.tropicalizedName ?: "",
                    imageURL = null,
                    iconURL = food.iconURL,
                    macroType = food.macroType,
                    plannerCategory = food.plannerCategory,
                    isSelected = selectedId != null,
                    orderSelected = food.orderSelected,
                )
            }.sortedBy { it.orderSelected }
            // Keep only the first item for each Firebase id
            Response.Success(items.distinctBy { it.firebaseID }.toMutableList())
        } catch (e: Exception) {
            Response.Error(e)
        }
        when (result) {
            is Response.Success -> {
                scope.emit(result.data)
            }
            is Response.Error -> {
                println(result.failure)
            }
        }
    }
}
