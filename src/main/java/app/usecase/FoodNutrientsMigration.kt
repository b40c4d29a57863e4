/*
 * Each call runs the food_nutrients_migration sync through the owner's local source for the given
 * date.
 */
package app.usecase

import com.google.common.reflect.g0
import java.util.Date

class FoodNutrientsMigration(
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
