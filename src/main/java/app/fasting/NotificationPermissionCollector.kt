/*
 * Handles a permission-request flag for the meal-count fragment. When the flag is true, it goes to
 * the meal history screen if notifications and exact alarms are both allowed. Otherwise it opens
 * the notification permission screen with a continue button. In both cases the view model's flag
 * is then reset to null, so the handled request does not stay set.
 */
package app.fasting

import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FastingNumberOfMealsFragment

class NotificationPermissionCollector(
    private val fragment: FastingNumberOfMealsFragment,
) {
    /**
     * Null and false do nothing; only true navigates.
     */
    suspend operator fun invoke(enabled: Boolean?) {
        if (enabled == true) {
            // The context comes from the fragment's root view, so binding must be set when this
            // runs.
            val isNotificationEnabled =
                NotificationManagerCompat.from((fragment.binding!!.root as FrameLayout).context)
                    .areNotificationsEnabled()

            if (isNotificationEnabled && fragment.permissionsManager.hasExactAlarmPermission(fragment.requireContext())) {
                fragment.findNavController()
                    .navigate(R.id.meal_history_fragment, Bundle(), null)
                fragment.viewModel.permissionRequest.value = null
            } else {
                fragment.findNavController()
                    .navigate(
                        R.id.notification_permission_fragment,
                        Bundle().apply { putBoolean("show_continue_button", true) },
                        null
                    )
                fragment.viewModel.permissionRequest.value = null
            }
        }
    }
}
