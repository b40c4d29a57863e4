package vision.detector

import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import java.util.Date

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

    /**
     * Writes a migrated meal item over its stored row on the day [date] of its meal
     * ([MealRepository.saveMealItem], kept on the device), as FoodNutrientsMigrationUseCase calls it
     * before it refreshes that day. Guess: [isEditing] (null there) selects nothing, and the day
     * goes to the server through the refresh that follows, not from here.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun updateMealItem(repository: MealRepository, food: MealItem, isEditing: Boolean?, date: Date): Result<Boolean> =
        repository.saveMealItem(food, date, shouldUploadRemotely = false)

    /**
     * Logs [eventName] through [analytics], as the calorie cycling jobs report their enable and
     * disable events once the history is refreshed. Guess: [session] adds nothing to the event.
     */
    @Suppress("UNUSED_PARAMETER")
    fun trackEvent(session: DailyRecordRepository2, analytics: AnalyticsLogger, eventName: String) =
        analytics.logEvent(eventName)
}
