/*
 * Reads the locally stored family plan and logs one of two notification-open events, depending on
 * the user's membership.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Determina si el usuario es master del plan familiar para loguear el evento correcto.
 */
internal class FamilyNotificationLambda(
    private val viewModel: PlanViewModel,
    private val user: User,
) {
    suspend operator fun invoke() {
        val priveRia = viewModel.priveRiaRepository.localSource.getPriveRiaByIdFlow()
        // Without a stored plan, no event is logged.
        priveRia?.let { plan ->
            val member = plan.members.firstOrNull { it.userId == user.userID }
            // A user missing from the member list, or one whose isMaster is false or null, logs
            // the members event.
            if (member?.isMaster == true) {
                viewModel.analytics.logEvent("notificationExpiredFamOwnerOpen", null)
            } else {
                viewModel.analytics.logEvent("notificationExpiredFamMembersOpen", null)
            }
        }
    }
}
