/*
 * Gives the widget and calorie screens access to the user repository. It sets the premium flag on
 * the current user, and builds a flow that loads weights for a time interval on the IO dispatcher
 * and wraps it with a dd-MM-yyyy formatter.
 */
package app.progress.usecase

import android.util.Log
import app.helpers.AppHelper
import app.meal.AppConfig
import app.sync3.UserRepository2
import app.sync3.WeightIntervalLambda
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.weights.FormattedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.time.format.DateTimeFormatter

class WidgetWeightSource(
    val repository: UserRepository2,
) {
    /** The user store the calorie screens read the signed-in user from. */
    val dataSource: UserRepository2 get() = repository

    suspend fun getCurrentUser(): User? = repository.getCurrentUser()

    suspend fun forcePremium() {
        try {

            // A missing user throws inside the outer try, so nothing is written and the error is
            // only printed.
            val userDoc = repository.getCurrentUser()!!.apply { premium = true }
            repository.updateUser(userDoc, "ForcePremiumTrueUseCase")

            // This has its own try, so if the field update fails after updateUser has already run,
            // the failure is only printed.
            try {
                repository.updateUserFields(hashMapOf("premium" to true))
            }catch (e: Exception){
                e.printStackTrace()
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    fun weightsFlow(intervalStart: Long, intervalEnd: Long): FormattedFlow {
        val formatter = DateTimeFormatter.ofPattern(
            "dd-MM-yyyy",
            AppHelper.getLocale(AppConfig.locale)
        )

        Log.d("WidgetTracker", "search in repository weights")

        // The flow is cold, so the query runs each time it is collected, and flowOn moves that
        // work to IO.
        val flow = flow {
            // The end is passed before the start, in the order WeightIntervalLambda takes them.
            val weights = WeightIntervalLambda(repository, intervalEnd, intervalStart).invoke()
            emit(weights)
        }.flowOn(Dispatchers.IO)

        return FormattedFlow(flow, formatter, 1)
    }
}
