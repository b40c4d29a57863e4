/*
 * Passes the MealValidator's workScheduler, the record's realRegistrationDate and the
 * "validate_meals_created" tag to g0.
 */
package app.dailyrecord.validation

import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

suspend fun MealValidator.validateMealsLambda(
    dailyRecord: DailyRecord,
) {
   g0(workScheduler, dailyRecord.realRegistrationDate, "validate_meals_created")
}
