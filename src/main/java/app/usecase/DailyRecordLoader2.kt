package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.sync3.DailyRecordRepository2
import app.sync3.MealRepository
import app.sync3.UserRepository2
import java.util.Date

/**
 * Caso de uso para actualizar registros de comida.
 */
class DailyRecordLoader2(
    private val mealItemsRepository: MealRepository,
    private val userRepository: UserRepository2,
    private val dailyRecordDao: DailyRecordRepository2
) {
    /**
     * Actualiza los items de comida y retorna el registro actualizado.
     *
     * @param mealItems Items de comida a actualizar
     * @param date Fecha del registro diario
     * @return Response con el registro diario actualizado
     */
    suspend fun loadDailyRecord(mealItems: ArrayList<Any>, date: Date): Response<DailyRecord> {
        return try {
            // Update meal items
            mealItemsRepository.updateMealItems(mealItems)

            // Mark shopping list for update
            val currentUser = userRepository.getCurrentUser()
            // The flag is set on the in-memory user before saving, so the save below is what
            // persists it.
            currentUser?.shoppingList?.needsUpdate = true

            // Save user
            userRepository.updateUser(
                currentUser!!,
                "UpdateMealItemsUseCase"
            )

            // Return updated daily record
            val dailyRecord = try {
                // A lookup failure is swallowed here and turned into null, so it surfaces as a
                // null-assertion failure below rather than the original exception.
                (dailyRecordDao.getDailyRecord(date) as? Response.Success)?.data
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // The outer catch turns both the forced unwraps on the user and on the record into
            // Response.Error, so a missing user or record never throws to the caller.
            Response.Success(dailyRecord!!)

        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
