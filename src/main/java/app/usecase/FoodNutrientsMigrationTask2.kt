/*
 * Invoking it launches the food_nutrients_migration sync through the migration's local source for
 * the held date.
 */
package app.usecase

import com.google.common.reflect.g0
import java.util.Date

class FoodNutrientsMigrationTask2 (
    val migration: FoodNutrientsMigrationUseCase,
    val date: Date
){
    suspend operator fun invoke() {
        migration.localSource.launchSync(date, "food_nutrients_migration")
    }
}
