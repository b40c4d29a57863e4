/*
 * Copies the meal items of a given daily record into the daily record for the date named in a
 * Gemini action, then returns the action with a daily record attached. The date comes from the
 * action's "date" entry. The target record is looked up by that date, or a default one is built
 * and handed to AppHelpers.fetchDailyRecord when the lookup finds none. Each target meal is
 * matched to a source meal by meal type id and receives that meal's items through
 * InsertMealItemInMealUseCase. Any exception becomes an error Response.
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
import java.util.Date

class DailyRecordMealSync(
  val userRepository: UserRepository2,
  val dailyRecordRepository: DailyRecordRepository2,
  val mealItemSync: InsertMealItemInMealUseCase,
  val sharedPreferences: AppPreferences
) {

  suspend fun syncDailyRecordMeals(action: GeminiAction, dailyRecord: DailyRecord?): Response<GeminiAction> {
    return try {
      val user = userRepository.getCurrentUser()!!
      // A missing "date" entry throws InconsistentData, which the catch turns into an error
      // response, while an unparseable date falls back to the current Date.
      val date = action.data?.get("date")?.toString() ?: throw Failure.InconsistentData()
      val dateToCreate = DateUtils.parseDateOrNull(date) ?: Date()
      // A repository Error aborts with InconsistentData, so only a Success carrying null leads to
      // the default record.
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
            reference = "draleto_coach_paste_daily_record_create_target_date"
          )
        }

      // This value is taken before the insertion loop runs, and it is the record the returned
      // action carries.
      val mutatedRecord = targetDailyRecord.deepCopySerializable()
      // Copy the items of each source meal into the target meal of the same type
      targetDailyRecord.mealProgress.meals
        .forEach { meal ->
          val sourceMeal = dailyRecord?.mealProgress?.meals
            ?.firstOrNull { day -> day.mealTypeModel.id == meal.mealTypeModel.id }
          // Target meals with no source meal of the same type id are left untouched, and so are
          // all meals when dailyRecord is null.
          sourceMeal?.let {
            mealItemSync.insertMealItem(
              sourceMeal.fetchMealItems(),
              meal,
              showError = false,
              actualizarLista = true
            )
          }
        }
      Response.Success(action.copy(dailyRecord = mutatedRecord))
    } catch (e: Exception) {
      ResponseFactory.fromException(e)
    }
  }
}
