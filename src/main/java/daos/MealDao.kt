package daos

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.MealsRelations

/**
 * The meals table as AppComponent hands it out (mealDaoProvider); implemented by
 * app.dailyrecord2.MealItemDao.
 */
interface MealDao {
    fun insertMeal(meal: MealModel)
    fun insertItems(items: ArrayList<*>)

    /** Writes each of [meals] over its stored row. */
    fun updateMeals(meals: List<MealModel>)

    /** Deletes the stored rows of [meals]; their items stay. */
    fun deleteMeals(meals: List<MealModel>)

    /** The stored meals of the daily records [dailyRecordIds], each with its items. */
    fun getMealsRelations(dailyRecordIds: List<String>): List<MealsRelations>

    /** The daily record [dailyRecordId] with its relations, as the daily records table reads it (0 or 1 element). */
    fun getDailyRecordWithRelations(dailyRecordId: String): ArrayList<*>
}
