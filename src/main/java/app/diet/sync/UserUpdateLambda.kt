/*
 * Holds one user so that invoking it runs the planner dispatcher's updateMasterObvaBex for them.
 */
package app.diet.sync

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class UserUpdateLambda(
    private val planner: PlannerTypeUpdater,
    private val user: User
) {
    suspend operator fun invoke(){
        planner.dispatcher.updateMasterObvaBex(user)
    }
}
