/*
 * Builds a share intent for a food item through the meal repository and logs a share analytics
 * event when the build succeeds. The result comes back wrapped in Response.
 */
package app.activation

import android.content.Intent
import android.os.Bundle
import app.sync3.AnalyticsLogger
import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

class FoodShareController(
    private val foodRepository: MealRepository,
    private val analytics: AnalyticsLogger,
) {
    /**
     * Returns the repository's Response unchanged unless it is a Success, in which case the same
     * intent is rewrapped after logging.
     */
    suspend fun shareFood(food: Food, type: String): Response<Intent> {
        return try {
            val result = foodRepository.buildFoodShareIntent(food, type)
            if (result is Response.Success) {
                val intent = result.data
                // The event is logged only on success, so failed shares never reach analytics.
                analytics.eventLogger().logEvent(Bundle().apply { putBoolean("isFood", true) }, "compartirItem")
                Response.Success(intent)
            } else result
        } catch (e: Exception) {
            // Exceptions from the repository or from analytics logging become an Error instead of
            // propagating.
            Response.Error(e)
        }
    }


}
