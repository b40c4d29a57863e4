/*
 * When invoked, calls execute on the builder's remote repository with a one-entry map setting
 * planificador to true, plus the stored user.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

internal class PlannerSyncLambda(
        private val mealPlanBuilder: MealPlanBuilder,
        private val updatedUser: User
) {

    suspend operator fun invoke() {
        mealPlanBuilder.remoteRepository.execute(
                hashMapOf("planificador" to true),
                updatedUser
        )
    }
}
