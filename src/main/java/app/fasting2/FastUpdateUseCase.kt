/*
 * Applies an edited fast and returns it with the current user. A fast whose status is "none" only
 * has its start and end saved into the user's fast preferences, locally and then remotely,
 * followed by rescheduled notifications and a widget refresh. Any other fast is sent with
 * updateFasting, after first saving preferences when isChanging is true. Failures are recorded in
 * Crashlytics and returned as Response.Error.
 */
package app.fasting2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import app.shared.helpers.TextFieldCompose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync3.FastingRepository
import app.sync3.NotificationSchedulerImpl
import app.sync3.UserRepository2

class FastUpdateUseCase(
    val remote: FastingRepository,
    val local: UserRepository2,
    val notifier: NotificationSchedulerImpl,
    val context: Context
) {
    suspend fun updateFast(fast: Fast, isChanging: Boolean): Response<Pair<Fast, User>> {
        try {
            println("fastToUpdate $fast")
            println("isChangingPreferences $isChanging")
            // This branch returns the fast it was given, not a copy from the server.
            if (fast.status == "none") {
                // Only the fast window in the user's preferences is stored; the fast itself is not sent
                val user = local.getCurrentUser()!!
                val fastPreferences = user.preferences!!.fastPreferences!!
                fastPreferences.startDate = fast.startDateUTC
                fastPreferences.endDate = fast.endDateUTC
                local.updatePreferences(user.preferences!!)
                remote.updateFastPreferences(user.preferences!!.fastPreferences!!)
                notifier.scheduleFastingNotifications()
                // The widget refresh runs in a new IO scope that is not awaited, so the result can
                // return before the widget updates.
                CoroutineScope(Dispatchers.IO).launch { TextFieldCompose.updateFastingWidget(context) }
                return Response.Success(Pair(fast, user))
            }
            val user = local.getCurrentUser()
            // Preferences are saved before updateFasting, so they stay changed even if the fast
            // update then fails.
            if (isChanging) {
                val fastPreferences = user!!.preferences!!.fastPreferences!!
                fastPreferences.startDate = fast.startDateUTC
                fastPreferences.endDate = fast.endDateUTC
                local.updatePreferences(user.preferences!!)
                remote.updateFastPreferences(user.preferences!!.fastPreferences!!)
            }
            val updatedFastResponse =
                remote.updateFasting(fast)
            if (updatedFastResponse is Response.Success) {
                if (fast.status == "inProgress") {
                    notifier.scheduleFastingNotifications()
                    CoroutineScope(Dispatchers.IO).launch { TextFieldCompose.updateFastingWidget(context) }
                }
                // If getCurrentUser returned null, user!! throws here and the catch block turns
                // that into Response.Error.
                return Response.Success(Pair(updatedFastResponse.data, user!!))
            }
            else {
                // Any response that is not Success is cast to Error, and a failed cast also ends
                // in the catch block.
                FirebaseCrashlytics.getInstance().recordException((updatedFastResponse as Response.Error).failure)
                return Response.Error((updatedFastResponse).failure)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }
}
