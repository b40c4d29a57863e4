package daos

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel

/**
 * The meals table as AppComponent hands it out (mealDaoProvider); implemented by
 * app.dailyrecord2.MealItemDao.
 */
interface MealDao {
    fun insertMeal(meal: MealModel)
    fun insertItems(items: ArrayList<*>)
}
