/*
 * Wraps the food DAO so callers can read and write a user's food records without handling database
 * errors themselves. Reads send the DAO a user-id pattern and a date fifteen days before today.
 * Insert, save and update failures are reported to Crashlytics with a custom key. A full disk on
 * insert or save becomes a -1 or an error Response, and every other exception is rethrown.
 * Deletions skip the DAO methods and run the food table's deletion adapter inside one database
 * transaction. The DAO is the only state the class holds.
 */
package app.dailyrecord3

import android.database.sqlite.SQLiteFullException
import android.util.Log

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel

import app.dailyrecord2.EntityDeletionAdapterImpl
import app.dailyrecord2.FoodDao

import app.notifications4.DateUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.ArrayList
import java.util.Date

class FoodLocalDataSource(private val foodDao: FoodDao) {

    fun insertFoods(foods: List<FoodModel>) {
        return foodDao.insertFoods(foods)
    }

    fun getRecentFoods(userId: String): List<FoodModel> {
        val numberOfDaysBack = -15 // Fetch foods from the last 15 days
        // The cutoff is recomputed from the current clock on every call, so the window moves
        // forward one day each day.
        val firstRegistrationDateToFetchFoods = DateUtils.modifyDays(numberOfDaysBack, DateUtils.getTodayDate(Date()))
        // For example, "u42" is sent as "u42%"; the DAO receives the pattern, not the bare id.
        val uniqueID = userId + "%" // Add wildcard for partial match
        return foodDao.getRecentFoods(uniqueID, firstRegistrationDateToFetchFoods)
    }

    /**
     * Returns the DAO's row id. On a full disk it reports the error and returns -1 instead of
     * throwing, so callers must check for -1. Any other exception is reported and rethrown.
     */
    fun insertFood(foodModel: FoodModel): Long {
        return try {
            foodDao.insertFood(foodModel)
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().setCustomKey("INSERT_FOOD_DEBUG_TAG", "Falta de espacio en el dispositivo")
            FirebaseCrashlytics.getInstance().recordException(e)
            val errorMessage = "Ocurrió un error por falta de memoria: ${e.message}"
            println(errorMessage)
            Log.d("SyncDailyRecord","foodModel $foodModel")
            return -1
        } catch (e: Exception) {
            Log.d("SyncDailyRecord","foodModel $foodModel")
            FirebaseCrashlytics.getInstance().setCustomKey("INSERT_FOOD_DEBUG_TAG", e.message.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    /**
     * Same split as insertFood but as a Response: Success(true) once the whole list is inserted,
     * Error(Failure.StorageFullException) on a full disk, and any other exception reported and
     * rethrown.
     */
    fun saveFoods(foods: List<FoodModel>): Response<Boolean> {
        return try {
            foodDao.insertFoodList(foods)
            Response.Success(true)
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().setCustomKey("INSERT_FOOD_DEBUG_TAG", "Falta de espacio en el dispositivo")
            FirebaseCrashlytics.getInstance().recordException(e)
            val errorMessage = "Ocurrió un error por falta de memoria: ${e.message}"
            println(errorMessage)
            Response.Error(Failure.StorageFullException)
        } catch (e: Exception) {
            Log.e("`Error_insert_food`", "fail", e)
            FirebaseCrashlytics.getInstance().setCustomKey("INSERT_FOOD_DEBUG_TAG", e.message.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Failures are logged, reported under UPDATE_FOOD_DEBUG_TAG and rethrown, so callers still see
     * them.
     */
    fun updateFood(foodModel: FoodModel) {
        return try {
            foodDao.updateFood(foodModel)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("`Error_insert_food`", "fail", e)
            FirebaseCrashlytics.getInstance().setCustomKey("UPDATE_FOOD_DEBUG_TAG", e.message.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    fun updateFoods(foods: List<FoodModel>) {
        return try {
            foodDao.updateFoods(foods)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().setCustomKey("UPDATE_FOOD_DEBUG_TAG", e.message.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    /** Stores a food whose eaten or purchased status changed; an update of its row. */
    fun changeStatusFood(foodModel: FoodModel) = updateFood(foodModel)

    /** Deletes one food, as [deleteFoods] does. */
    fun deleteFood(foodModel: FoodModel) = deleteFoods(listOf(foodModel))

    /**
     * Deletes [foods] by uniqueID in one transaction, through the deletion adapter of the food
     * table (kind 4 of EntityDeletionAdapterImpl).
     */
    fun deleteFoods(foods: List<FoodModel>) {
        // A new adapter is built on each call against the DAO's database. Running handleMultiple
        // inside runInTransaction makes the deletions for the whole list commit or roll back
        // together.
        val deletionAdapter = EntityDeletionAdapterImpl(foodDao.database, 4)
        foodDao.database.runInTransaction(Runnable { deletionAdapter.handleMultiple(foods) })
    }

    /** [getRecentFoods] under the name MealItemsLoader reads the user's recent foods by (foodDao.fetchFoods). */
    fun fetchFoods(userKey: String): List<FoodModel> = getRecentFoods(userKey)
}
