/*
 * Acts as a suspend function value taking a CoroutineScope. It writes a user's exercise fields
 * through the given use case's user repository, then updates that user's preferences for a date.
 */
package app.exercise2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

import java.util.Date
import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope

class SyncSedentaryConfigLambda(
    private val setExerciseConfigUseCase: SetExerciseConfigUseCase,
    private val user: User,
    private val healthSyncType: String?,
    private val date: Date
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The keys match the sedentary use case, but healthSyncType comes from the constructor
        // rather than the user's preferences. Pesas is written as 1 or 0.
        val userPrefs = hashMapOf<String, Any?>(
            "ejercicioConfig" to user.preferences!!.exercisePreferences.setting,
            "nivelActividadFisica" to user.preferences!!.exercisePreferences.phyisicalActivityLevel,
            "pesas" to if (user.preferences!!.exercisePreferences.isStrength) 1 else 0,
            "recurrentExercises" to LinkedHashMap<Any, Any>(),
            "healthSyncType" to healthSyncType
        )

        // The fields are written before the preferences update, through members of the use case
        // rather than repositories held here.
        setExerciseConfigUseCase.userRepository.updateUserFields(userPrefs, false)
        setExerciseConfigUseCase.userProfileUpdater.updatePreferences(user, date)
    }
}
