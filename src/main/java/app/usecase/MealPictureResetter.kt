package app.usecase

import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Clears all photo data for a meal and syncs the daily record of the meal's date.
 *
 * The remote photo is cleared first; the local model is only reset after that succeeds.
 */
class MealPictureResetter(
    private val mealRepository: MealRepository,
    private val localStore: DailyRecordSync
) {
    suspend fun clearMealPicture(
        meal: Meal,
        dailyRecord: DailyRecord
    ): Response<Boolean> {
        return try {
            // A server error returns early, so the local meal fields stay untouched and the remote
            // and local states do not diverge.
            when (val remote = mealRepository.clearPictureOnServer(meal)) {
                is Response.Error -> return Response.Error(remote.failure)
                is Response.Success<*> -> Unit
            }

            // Reset the photo state in the local model
            meal.pictureUri = null
            meal.pictureURL = null
            // A scale of 1 with zero rotation and offsets is the neutral card transform.
            meal.cardScale = 1f
            meal.cardRotation = 0f
            meal.cardOffsetX = 0f
            meal.cardOffsetY = 0f

            // Fire-and-forget: success is returned before the removal and g0 finish, and
            // exceptions thrown inside this coroutine are not caught by the surrounding try.
            CoroutineScope(Dispatchers.IO).launch {
                mealRepository.removeMealPhoto(dailyRecord, meal)

                localStore.launchSync(
                    meal.realRegistrationDate,
                    "delete_meal_photo"
                )
            }

            Response.Success(true)

        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
