/*
 * Turns off the current user's diet planner by clearing plannerOn, saving the user locally and
 * setting a preference flag, while a remote sync runs on a separate IO coroutine. Any exception is
 * returned as Response.Error instead of being thrown.
 */
package app.usecase

import app.sync3.AnalyticsLogger
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeactivatePlannerUseCase(
    analyticsLogger: AnalyticsLogger,
    private val userRepository: UserRepository2
) {
    /** The call form the plan's helpers use (viewModel.deactivatePlannerUseCase()). */
    suspend operator fun invoke(): Response<Boolean> = deactivatePlanner()

    suspend fun deactivatePlanner(): Response<Boolean> {
        return try {

            // If there is no current user, the !! throws, and the catch turns that into
            // Response.Error(e).
            val user = userRepository.getCurrentUser()!!
            val appPreferences = userRepository.preferences
            // This job is not awaited, so the method returns without waiting for the remote sync,
            // and the sync's outcome never affects the returned Response.
            CoroutineScope(Dispatchers.IO).launch {
                userRepository.syncUserToRemote()
            }
            user.diet.plannerOn = false
            userRepository.updateUser(user, "DeactivatePlannerUseCase")

            val editor = appPreferences.prefs.edit()
            editor.putBoolean("SHOULD_DEACTIVATE_PLANNER_AFTER_ONE_WEEK", true)
            editor.apply()

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }


}
