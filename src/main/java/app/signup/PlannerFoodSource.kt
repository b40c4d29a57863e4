package app.signup

import app.core.ResponseFactory
import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem
import javax.inject.Inject

class PlannerFoodSource @Inject constructor(
    private val repository: MealRepository,
    private val plannerFoodLoader: PlannerFoodLoader,
) {
    /**
     * Loading runs only after sync succeeds, so the list reflects freshly synced data. A sync
     * error is returned as is and skips loading.
     */
    suspend fun fetchPlannerFoods(language: String): Response<List<PlannerFoodRecyclerItem>> =
        try {
            // Primero sincronizamos los datos
            when(val result =  this.repository.sync(language, "", true)){
                is Response.Success->{
                    // Posteriormente obtenemos los datos
                    when(val result = plannerFoodLoader.loadPlannerFoods(language)){
                        is Response.Success<List<PlannerFoodRecyclerItem>>-> Response.Success(result.data)
                        is Response.Error ->  Response.Error(result.failure)
                    }
                }
                is Response.Error-> Response.Error(result.failure)
            }
        } catch(e: Exception) {
            // Exceptions thrown by sync or loading become an error response instead of
            // propagating.
            ResponseFactory.fromException(e)
        }

    /**
     * [fetchPlannerFoods] under the name the onboarding's food list fetch (SelectedFoodsFetcher)
     * calls it by: the planner foods in [language], synced first.
     */
    suspend fun fetchSelectedFoods(language: String): Response<List<PlannerFoodRecyclerItem>> =
        fetchPlannerFoods(language)
}
