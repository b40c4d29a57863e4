package app.reorder

import android.database.sqlite.SQLiteFullException
import app.dailyrecord2.SubscriptionDao
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The local planner foods of the user's meals, over the DAO that writes them ([SubscriptionDao],
 * what plannerDaoProvider returns); the meal and sync repositories store, update and remove them
 * through it.
 */
class PlannerFoodRepository(private val plannerFoodDao: SubscriptionDao) {

    /** Stores [plannerFoods] in one transaction, replacing rows with the same uniqueID. */
    fun insertPlannerFoods(plannerFoods: List<PlannerFoodModel>) = plannerFoodDao.insertPlannerFoods(plannerFoods)

    /** [insertPlannerFoods], in the call forms of the meal code. */
    fun insertFoods(plannerFoods: List<PlannerFoodModel>) = insertPlannerFoods(plannerFoods)
    fun saveFoods(plannerFoods: List<PlannerFoodModel>) = insertPlannerFoods(plannerFoods)

    /** Stores [plannerFood] and returns its row id; a full disk is recorded and gives -1. */
    fun insertPlannerFood(plannerFood: PlannerFoodModel): Long = try {
        plannerFoodDao.insertPlannerFood(plannerFood)
    } catch (e: SQLiteFullException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        -1
    }

    /** Writes [plannerFoods] over their stored rows. */
    fun updatePlannerFoods(plannerFoods: List<PlannerFoodModel>) = plannerFoodDao.updatePlannerFoods(plannerFoods)

    /** [updatePlannerFoods], in the call forms of the meal code. */
    fun updateFoods(plannerFoods: List<PlannerFoodModel>) = updatePlannerFoods(plannerFoods)
    fun updatePlannerFood(plannerFood: PlannerFoodModel) = updatePlannerFoods(listOf(plannerFood))

    /** Deletes the stored rows of [plannerFoods]. */
    fun deletePlannerFoods(plannerFoods: List<PlannerFoodModel>) = plannerFoodDao.deletePlannerFoods(plannerFoods)
}
