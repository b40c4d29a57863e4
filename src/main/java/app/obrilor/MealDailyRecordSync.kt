/*
 * Inserts the items of one meal into the matching meal of the daily record for the date given in a
 * Gemini action, then returns the action with a daily record attached. The target record is
 * fetched by the parsed "date" entry, or built as a default and passed to
 * AppHelpers.fetchDailyRecord when the lookup succeeds with no record. The target meal is the
 * first one whose mealTypeSnakeCase equals the given meal's. Exceptions become error Responses
 * through ResponseFactory.
 */
package app.obrilor

import app.dailyrecord2.AppHelpers
import app.core.ResponseFactory
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.notifications4.deepCopySerializable
import mealitems.InsertMealItemInMealUseCase
import app.chat.items.GeminiAction
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.Date

class MealDailyRecordSync(
  val userRepository: UserRepository2,
  val dailyRecordRepository: DailyRecordRepository2,
  val mealItemSync: InsertMealItemInMealUseCase,
  val sharedPreferences: AppPreferences
) {

  suspend fun addMealToDailyRecord(action: GeminiAction, meal: Meal?): Response<GeminiAction> {
    return try {
      // A null current user makes this line throw, and the catch below turns that into an error
      // response.
      val user = userRepository.getCurrentUser()!!
      val date = action.data?.get("date")?.toString() ?: throw Failure.InconsistentData()
      val dateToCreate = DateUtils.parseDateOrNull(date) ?: Date()
      val targetDailyRecord = when (val response = dailyRecordRepository.getDailyRecordByDate(dateToCreate)) {
        is Response.Success -> response.data
        is Response.Error -> throw Failure.InconsistentData()
      } ?: DailyRecord
        .createDailyRecordDefault(user, dateToCreate, currentFoodVersion = sharedPreferences.getCurrentFoodVersion())
        .also { defaultDailyRecord ->
          AppHelpers.fetchDailyRecord(
            dailyRecordRepository = dailyRecordRepository,
            date = dateToCreate,
            dailyRecord = defaultDailyRecord,
            reference = "draleto_coach_paste_meal_create_daily_record_for_target_date"
          )
        }

      // This value is taken before the insertion below, and it is the record the returned action
      // carries.
      val mutatedRecord = targetDailyRecord.deepCopySerializable()
      // When meal is null, each mealTypeSnakeCase is compared with null, so a meal is chosen only
      // if its snake-case type is null.
      val targetMeal = targetDailyRecord.mealProgress.meals
        .firstOrNull { day -> day.mealTypeSnakeCase == meal?.mealTypeSnakeCase }
      targetMeal?.let {
        // A null meal gives an empty list here, so the insert call still runs, just with no items.
        val mealItems = meal?.fetchMealItems() ?: arrayListOf()
        mealItemSync.insertMealItem(
          mealItems,
          targetMeal,
          showError = false,
          actualizarLista = true
        )
      }
      Response.Success(action.copy(dailyRecord = mutatedRecord))
    } catch (e: Exception) {
      ResponseFactory.fromException(e)
    }
  }
}
