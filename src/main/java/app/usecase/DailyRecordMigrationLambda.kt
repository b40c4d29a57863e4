/*
 * Migrates one daily record: its meals and the food repository go to a DragContinuation run in
 * coroutineScope, then dailyRecordSync.g0 runs for the record's real registration date.
 */
package app.usecase

import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.coroutineScope

class DailyRecordMigrationLambda (
    val useCase: FoodNutrientsMigrationUseCase,
    val record: DailyRecord
) {
    suspend fun run(): Any? {
        // 1) nutrientes de las comidas del registro
        val repository = useCase.foodRepository
        val meals = record.mealProgress.meals

        // coroutineScope returns only after this block and its children finish, so step 2 starts
        // afterward.
        coroutineScope(
            DragContinuation(repository, meals, false)
        )

        // 2) sync diaria
        return useCase.dailyRecordSync
            .g0(record.realRegistrationDate, "migration_today_future_days")
    }
}
