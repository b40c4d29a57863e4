/*
 * Applies new fast preferences in order: it closes any in-progress fast, pushes the preferences
 * through FastingRepository and reschedules notifications, then writes them onto the current user
 * and saves them via UserRepository2. Every step runs inside one try, so any Exception becomes a
 * failure Response instead of propagating.
 */
package app.fasting2

import app.migrations.FastPreferences
import app.notifications4.deepCopySerializable
import app.failures.toResponseFailure as build
import app.sync3.FastingRepository
import app.sync3.NotificationSchedulerImpl
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

class FastingSyncUseCase(
    private val userRepository: UserRepository2,
    private val remoteSource: FastingRepository,
    private val localStore: NotificationSchedulerImpl,
) {
    suspend fun run(input: FastPreferences): Response<User> {
        return try {
            val resultFetchIsFasting =
                remoteSource.getLocalFastings().firstOrNull { it.status == "inProgress" }
            if (resultFetchIsFasting != null) {
                val finishedFasting = resultFetchIsFasting.deepCopySerializable<Fast>()
                remoteSource.finishFasting(
                    finishedFasting
                )
            }
            remoteSource.updateFastPreferences(
                input
            )
            localStore.scheduleFastingNotifications()
            val user = userRepository.getCurrentUser()!!
            user.preferences!!.apply {
                this.fastPreferences = input
            }.also {
                userRepository.updatePreferences(user.preferences!!)
            }
            Response.Success(user)
        } catch (e: Exception) {
            // A null current user or null preferences also lands here, since the !! throws
            // NullPointerException.
            e.build(e)
        }
    }
}
