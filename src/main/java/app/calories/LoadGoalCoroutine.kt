package app.calories

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.subscription.currentUser

/**
 * Saves the given user, then publishes its goal, target weight and initial
 * weight in the stored user's metric units.
 */
internal suspend fun ConfigurePlanViewModel.loadGoal(user: User) {

            // The user is saved before any value is published, so the weights below are read in
            // the stored units.
            userRepository.updateUser(user, false)


            goalLive.postValue(user.diet.goal)


            val finalUser = widgetWeightSource.getCurrentUser() as User


            // Weights come from the given user but in the metric of the stored user; this throws
            // if it has no preferences.
            val TargetWeight = user.diet.fetchTargetWeightWithSelectedMetric(finalUser.preferences!!.metricPreferences)
            val InitialWeight = user.diet.fetchInitialWeightWithSelectedMetric(finalUser.preferences!!.metricPreferences)

            weightLive.postValue(TargetWeight)

            initialWeightLive.postValue(InitialWeight)

            // Success is posted last, after goal and weights, so observers see them first.
            savedLive.postValue(Response.Success(true))
}
