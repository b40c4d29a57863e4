/*
 * Invoking it starts the food_nutrients_migration sync on the owner's local source for the date
 * given at construction.
 */
package app.usecase

import com.google.common.reflect.g0
import java.util.Date

class FoodNutrientsMigrationTask(
    private val owner: FoodNutrientsMigrationUseCase,
    private val date: Date,
) {
    suspend operator fun invoke() {
        owner.localSource.launchSync(
            date,
            "food_nutrients_migration"
        )
    }
}
