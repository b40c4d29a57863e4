package app.exercise2

import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * [UserRepository2.updateUserSettings] in the form SetExerciseOffConfigurationUseCase calls it, with its second
 * argument named [updateUser] (the member names it `immediate`, as SetLifestyleConfigurationUseCase calls it). The
 * exercise settings go on to [UserRepository2.saveUserSettings], the write of exercise settings under that name.
 */
suspend fun UserRepository2.updateUserSettings(fields: Map<String, Any?>, updateUser: Boolean): Response<Boolean> =
    saveUserSettings(fields, updateUser)
