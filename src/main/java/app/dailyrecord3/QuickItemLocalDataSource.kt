/*
 * Follows the same pattern as the food source, but for quick items. It reads the last fifteen days
 * of items keyed by a user-id prefix and inserts lists and single items, reporting failures to
 * Crashlytics. It also updates items and deletes them in a transaction. A full disk becomes a
 * Response.Error or a -1 return, while any other insert exception is reported and rethrown.
 * Failures are reported under the same INSERT_FOOD_DEBUG_TAG key the food source uses.
 */
package app.dailyrecord3

import android.database.sqlite.SQLiteFullException

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel

import app.dailyrecord2.QuickItemDao

import app.notifications4.DateUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.ArrayList
import java.util.Date

class QuickItemLocalDataSource(private val quickItemDao: QuickItemDao) {

    fun insertQuickItems(quickItems: List<QuickItemModel>){
        return quickItemDao.insertAll(quickItems)
    }

    fun getRecentQuickItems(userId: String): List<QuickItemModel> {
        val numberOfDaysBack = -15 // Fetch foods from the last 15 days
        // As with foods, the cutoff date is recomputed from the current clock on each call.
        val firstRegistrationDateToFetchFoods = DateUtils.modifyDays(numberOfDaysBack, DateUtils.getTodayDate(Date()))
        val uniqueID = userId + "%" // Add wildcard for partial match
        return quickItemDao.getRecentQuickItems(uniqueID, firstRegistrationDateToFetchFoods)
    }

    /**
     * Returns Success(true) once insertAll returns. On a full disk it returns Response.Error
     * wrapping the caught exception itself, not a Failure value as the food source does. Any other
     * exception is reported and rethrown.
     */
    fun saveQuickItems(quickItems: List<QuickItemModel>): Response<Boolean> {
        return try {
            quickItemDao.insertAll(quickItems)
            Response.Success(true)
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().setCustomKey("INSERT_FOOD_DEBUG_TAG", "Falta de espacio en el dispositivo")
            FirebaseCrashlytics.getInstance().recordException(e)
            val errorMessage = "Ocurrió un error por falta de memoria: ${e.message}"
            println(errorMessage)
            Response.Error(e)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().setCustomKey("INSERT_FOOD_DEBUG_TAG", e.message.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Returns the new row id from insertAndReturnId, or -1 when storage is full, so callers must
     * treat -1 as not stored.
     */
    fun insertQuickItem(quickItemModel: QuickItemModel): Long {
        return try {
            quickItemDao.insertAndReturnId(quickItemModel)
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().setCustomKey("INSERT_FOOD_DEBUG_TAG", "Falta de espacio en el dispositivo")
            FirebaseCrashlytics.getInstance().recordException(e)
            val errorMessage = "Ocurrió un error por falta de memoria: ${e.message}"
            println(errorMessage)
            return -1
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().setCustomKey("INSERT_FOOD_DEBUG_TAG", e.message.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            throw e
        }
    }

    fun updateQuickItems(quickItems: List<QuickItemModel>){
        // Any DAO exception here propagates without logging or a Crashlytics report.
        quickItemDao.updateQuickItems(quickItems)
    }

    /** [updateQuickItems] for one item (MealRepository.updateMealItemPurchase). */
    fun updateQuickItem(quickItem: QuickItemModel) = updateQuickItems(listOf(quickItem))

    /** Deletes [quickItems] by uniqueID in one transaction, through the DAO's deletion adapter. */
    fun deleteQuickItems(quickItems: List<QuickItemModel>) {
        // The DAO's own deletion adapter runs inside runInTransaction, so the list is removed as a
        // single unit.
        quickItemDao.database.runInTransaction(Runnable { quickItemDao.deletionAdapter.handleMultiple(quickItems) })
    }

    /** [getRecentQuickItems] under the name MealItemsLoader reads the user's recent quick items by (quickItemDao.fetchQuickItems). */
    fun fetchQuickItems(userKey: String): List<QuickItemModel> = getRecentQuickItems(userKey)
}
