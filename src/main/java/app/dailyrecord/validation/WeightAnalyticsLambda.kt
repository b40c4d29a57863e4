/*
 * When invoked, sends the user's weightForCaloriesCalculation to the remote user record under the
 * key pesoCalculo, reaching the repository through the checker's userRepository.
 */
package app.dailyrecord.validation

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class WeightAnalyticsLambda(
    private val user: User,
    private val analytics: WeightProgressChecker,
) {
    suspend operator fun invoke() {
        // A weight of 0.0 skips the remote update. The preferences value must be non-null, or !!
        // throws.
        if (user.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation != 0.0) {
            val newWeight = user.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation
            val params =
                hashMapOf<String, Any>("" + "pesoCalculo" to newWeight)
            analytics.userRepository.updateUserRemote(params)
        }
    }
}
