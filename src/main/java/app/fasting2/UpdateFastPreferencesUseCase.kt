/*
 * Updates fast preferences through FastingRepository, reschedules notifications and returns the
 * current user; no try surrounds these steps, so failures reach the caller.
 */
package app.fasting2

import android.content.Context
import app.shared.helpers.TextFieldCompose
import app.migrations.AppPreferences
import app.migrations.FastPreferences
import app.sync3.FastingRepository
import app.sync3.NotificationSchedulerImpl
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateFastPreferencesUseCase(
    private val remoteSource: FastingRepository,
    private val userRepository: UserRepository2,
    private val localStore: NotificationSchedulerImpl,
    sharedPreferencesDraleto: AppPreferences,
    private val context: Context,
) {
    suspend fun load(input: FastPreferences): Response.Success<User> {
        remoteSource.updateFastPreferences(
            input
        )
        localStore.scheduleFastingNotifications()
        // The widget refresh runs in a fresh scope on Dispatchers.IO; load does not wait for it
        // and can return before it finishes.
        CoroutineScope(
            Dispatchers.IO
        ).launch {
            TextFieldCompose
                .updateFastingWidget(context)
        }
        // Throws NullPointerException if there is no current user.
        val updatedUser = userRepository.getCurrentUser()!!
        return Response.Success(updatedUser)
    }
}
