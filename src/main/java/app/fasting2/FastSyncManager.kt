/*
 * Saves the end of a fast, optionally first marking the user's fasting preferences inactive, then
 * reschedules fasting notifications and refreshes the fasting widget. Any exception is printed,
 * reported to Crashlytics and returned as Response.Error.
 */
package app.fasting2

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.FastingWidget
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.notifications4.deepCopySerializable
import app.sync3.FastingRepository
import app.sync3.NotificationSchedulerImpl
import app.sync3.UserRepository2
import app.shared.helpers.TextFieldCompose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FastSyncManager(private val fastRepository: FastingRepository,
                      private val userRepository: UserRepository2,
                      private val syncManager: NotificationSchedulerImpl,
                      private val context: Context
) {

    /**
     * The preference change runs before the null check, so a null fast with isChanging still
     * deactivates the preferences and then returns an empty success. A null user, preferences or
     * fast preferences throws at a !! and ends as Response.Error.
     */
    suspend fun saveFast(fast: Fast?, isChanging: Boolean): Response<List<Fast>> {
        try {
            if (isChanging) {
                val user = userRepository.getCurrentUser()!!
                user.preferences?.fastPreferences?.isActive = false
                println("UpdatingPrefenreces ")
                val newPreferences = user.preferences!!.fastPreferences!!.deepCopySerializable()
                fastRepository.updateFastPreferences(newPreferences)
            }

            if (fast == null){
                return Response.Success(data = emptyList())
            }

            // The repository receives a deep copy of the fast, and its response is returned
            // unchanged after the steps below.
            val result = fastRepository.finishFasting(fastingModel = fast.deepCopySerializable())

            syncManager.scheduleFastingNotifications()

            // The widget refresh runs in a new IO scope that is not awaited. saveFast returns
            // before it finishes, and exceptions thrown there do not reach this try block.
            CoroutineScope(Dispatchers.IO).launch {
                TextFieldCompose.updateFastingWidget(context)
            }

            return result
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
            return Response.Error(ex)
        }
    }
}
