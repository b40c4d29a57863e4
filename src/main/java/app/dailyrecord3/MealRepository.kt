package app.dailyrecord3

import app.meal2.SessionStore
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.MealsRelations
import daos.MealDao
import java.util.Calendar
import java.util.Date

/**
 * The user's local meals, over [MealDao]; the user comes from [sessionStore]. A meal's id is its
 * daily record's id, "_" and its meal type (MealModel.generateMealModelID), and a daily record's
 * id is made from the user and the day, so meals are found through the records of their days.
 * AppComponent.mealRepository() builds it from mealDaoProvider and its SessionStore.
 */
class MealRepository(
    private val mealDao: MealDao,
    private val sessionStore: SessionStore,
) {

    /** Stores [meals], each replacing the stored meal with the same id. */
    fun insertMeals(meals: List<MealModel>) = meals.forEach { mealDao.insertMeal(it) }

    /** [insertMeals], in the call forms of the meal and sync code. */
    fun insertMealModels(meals: List<MealModel>) = insertMeals(meals)
    fun syncMeals(meals: List<MealModel>) = insertMeals(meals)

    /** Writes [meals] over their stored rows. */
    fun updateMeals(meals: List<MealModel>) = mealDao.updateMeals(meals)

    /** Deletes the stored rows of [meals]. */
    fun deleteMeals(meals: List<MealModel>) = mealDao.deleteMeals(meals)

    /**
     * Guess: deletes the stored meal rows [mealIds] (their items stay). Its one caller, the no-premium reset
     * (SharedPreferencesWrapper, "eliminar comidas originales y crear nuevas"), passes the ids of today's original
     * meals after removing their items and before storing the default meals, so only those stay.
     */
    fun addMeals(mealIds: List<String>) =
        deleteMeals(
            mealDao.getMealsRelations(mealIds.map { it.substringBeforeLast("_") }.distinct())
                .map { it.meal }
                .filter { it.mealID in mealIds }
        )

    /** Stores [meal], replacing the stored meal with the same id. */
    fun saveMeal(meal: MealModel) = mealDao.insertMeal(meal)

    /** The stored meals of the daily record [dailyRecordId], each with its items. */
    fun getMealsRelationsOfRecord(dailyRecordId: String): List<MealsRelations> =
        mealDao.getMealsRelations(listOf(dailyRecordId))

    /** The stored meal [mealID] with its items, or null. */
    fun getMealRelation(mealID: String): MealsRelations? =
        mealDao.getMealsRelations(listOf(mealID.substringBeforeLast("_")))
            .firstOrNull { it.meal.mealID == mealID }

    /**
     * The stored meal of type [id] in the daily record [date]; when that record has none, the meal
     * of that type on [day] of [userId].
     */
    fun getMealByDayAndId(userId: String, date: String, id: Int, day: Date): MealModel? =
        getMealRelation("${date}_$id")?.meal
            ?: getMealRelation(MealModel.generateMealModelID(userId, day, id))?.meal

    /** The stored meals of the user's days from [fromDate] to [toDate], both included, with their items. */
    fun getMealsRelationsInRange(fromDate: Date, toDate: Date): List<MealsRelations> {
        val userId = sessionStore.currentUserId
        val ids = ArrayList<String>()
        val day = Calendar.getInstance().apply { time = fromDate }
        while (!day.time.after(toDate)) {
            ids.add(DailyRecordModel.generateDailyRecordIDModel(day.time, userId))
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        return mealDao.getMealsRelations(ids)
    }

    /** [getMealsRelationsInRange], only the meals of type [type]. */
    fun getMealsRelationsBetween(startDate: Date, endDate: Date, type: Int): List<MealsRelations> =
        getMealsRelationsInRange(startDate, endDate).filter { it.meal.mealTypeModel.id == type }

    /** The daily record [dailyRecordId] with its relations, or null when none is stored. */
    fun getRecordById(dailyRecordId: String): DailyRecordsWithRelations? =
        mealDao.getDailyRecordWithRelations(dailyRecordId).firstOrNull() as DailyRecordsWithRelations?

    /**
     * The stored meals of the user's days from [startDate] to [endDate] whose meal type is one of [mealNames]
     * (the recent meals' types), with their items: [getMealsRelationsInRange], filtered as [getMealsRelationsBetween] is.
     */
    fun getMealsWithRelations2(startDate: Date, endDate: Date, mealNames: List<Int>): List<MealsRelations> =
        getMealsRelationsInRange(startDate, endDate).filter { it.meal.mealTypeModel.id in mealNames }
}
