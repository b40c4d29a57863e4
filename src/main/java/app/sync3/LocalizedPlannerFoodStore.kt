package app.sync3

import app.core.CompositeDelegate
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.LocalizedPlannerFood

/**
 * The local table of localized planner foods, over the DAO delegate that MealRepository keeps it
 * in (MealRepository.localPlannerFoods).
 */
class LocalizedPlannerFoodStore(private val cache: CompositeDelegate) {
    /** Every stored localized planner food; empty before the first download. */
    fun getAll(): List<LocalizedPlannerFood> = cache.loadLocalizedPlannerFoods()
}
