/*
 * Checks a recorded weight against the current user's diet goal through the repository. It answers
 * Success(true) unless something throws; any exception, including one from a missing current user,
 * comes back as Response.Error.
 */
package app.dailyrecord.validation

import app.meal.WeightGoal
import app.sync3.AnalyticsLogger
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight

class WeightGoalChecker(
    analyticsLogger: AnalyticsLogger,
    private val repository: UserRepository2
) {

    suspend fun validateWeightGoal(weight: Weight, initialWeight:Double): Response<Boolean> {
        return try {
            val user = repository.getCurrentUser()!!
            val goal = user.diet.goal
            val currentValue =WeightGoal.Companion
            // A goal of exactly "Mantener Peso" returns before the repository check.
            if (goal== "Mantener Peso"){
                return Response.Success(true)
            }
            // The check runs only when the weight has a value.
            if (weight.value!=null) {
                repository.checkWeightGoal(weight,initialWeight)
            }
            Response.Success(true)

        }catch (e:Exception){Response.Error(e)}
    }


}
