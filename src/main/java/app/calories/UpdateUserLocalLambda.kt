/*
 * Forwards the new user to the repository source's updateUserLocal, together with a fixed label
 * string.
 */
package app.calories

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

suspend fun UpdateUserLocalLambda(useCases: ConfigurePlanViewModel, newUser:User) = useCases.repository.source.updateUserLocal(newUser,"UpdateUserLocalUseCase")
