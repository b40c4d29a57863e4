/*
 * Invoking it asks the migration's local source to launch the food_nutrients_migration sync for
 * the held date.
 */
package app.usecase

import com.google.common.reflect.g0
import java.util.Date

class FoodNutrientsMigrationLambda (val migration: FoodNutrientsMigrationUseCase,
                                    val date: Date
){
    suspend operator fun invoke() {
        migration.localSource.launchSync(date, "food_nutrients_migration")
    }
}
