package vision.detector

import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

/**
 * Helpers that the screens and loaders call through this name; only the ones a caller uses are
 * written.
 */
object BottomSheetFactory {

    /**
     * The first lookup of UserFoodLoader (guess): the stored user's selected planner foods from the
     * local table ([MealRepository.getPlannerFoods] without ids); an error or an empty list makes
     * the loader fall back to the foods of the user's database language.
     */
    fun fetchFoods(repository: MealRepository): Response<List<PlannerFood>> = repository.getPlannerFoods(null)
}
