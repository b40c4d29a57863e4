/*
 * Launches a local repository sync for the record's real registration date, tagged with the origin
 * label build_meals_of_current_date.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class BuildCurrentDateMealsLambda(private val dependencies: MealPlanBuilder, private val record: DailyRecord) {
    suspend operator fun invoke() {
        dependencies.localRepository.launchSync(record.realRegistrationDate, "build_meals_of_current_date")
    }
}
