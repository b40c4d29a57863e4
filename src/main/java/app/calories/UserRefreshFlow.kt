/*
 * Updates the user's planner type through the profile repository, then emits Unit once that call
 * returns, to signal completion.
 */
package app.calories

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

suspend fun  LiveDataScope<Unit>.UserRefreshFlow(useCases: ConfigurePlanViewModel, user:User) {
            useCases.profileRepository.updatePlannerType(user)
            emit(Unit)

}
