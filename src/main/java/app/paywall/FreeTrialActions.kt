/*
 * Handles the taps on the free-trial notification permission screen, chosen by action: 0 walks the
 * user toward notification and alarm permissions, and any other value leaves the screen. The
 * permission path reads the fragment's permissions manager, its own notification check, the stored
 * answer and the request count. It then finishes the trial, launches the fragment's permission
 * launcher, opens the app's notification settings or asks for exact-alarm permission. The action
 * button is disabled for each tap and turned back on half a second later from the fragment's
 * lifecycle scope.
 */
package app.paywall

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.navigation.navigateSafely
import app.notifications4.requestExactAlarmPermission
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.freeTrial.FreeTrialNotificationPermissionFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FreeTrialActions(
    private val fragment: FreeTrialNotificationPermissionFragment,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // This flag is set before any branch runs, so it is set on every path, including
                // an immediate finish.
                fragment.awaitingPermissionReturn = true
                fragment.binding.actionButton.isEnabled = false
                // Both checks must pass to finish at once; if either fails, control goes to the
                // request branches below.
                if (fragment.permissionsManager.hasPostNotificationPermission() && fragment.hasNotificationPermission()) {
                    finishFreeTrial(fragment)
                } else {
                    val postPermission = fragment.permissionsManager.getNotificationPermission()
                    println("hasAlarmRemindersPermissions ${fragment.hasNotificationPermission()}")
                    println("hasPostNotificationPermissions ${fragment.permissionsManager.hasPostNotificationPermission()}")
                    println("POST NOTIFICATOIN ${fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)}")

                    // With no stored answer the system prompt is launched; if the manager gives no
                    // permission string, nothing is launched and the button is only turned back
                    // on.
                    if (fragment.sharedPreferences.getNotificationPermissionAnswer() == null) {
                        if (postPermission != null) {
                            fragment.permissionLauncher.launch(postPermission)
                        }
                    } else if (!fragment.permissionsManager.hasPostNotificationPermission() && fragment.sharedPreferences.getNotificationPermissionRequestCount() < 2) {
                        if (postPermission != null) {
                            fragment.permissionLauncher.launch(postPermission)
                        }
                    } else if (!fragment.permissionsManager.hasPostNotificationPermission() && fragment.sharedPreferences.getNotificationPermissionAnswer() == "DECLINE") {
                        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                            postPermission?.let { fragment.permissionLauncher.launch(it) }
                        } else {
                            val intent =
                                Intent().apply {
                                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                    putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().getPackageName())
                                }
                            fragment.requireContext().startActivity(intent)
                        }
                    } else if (!fragment.hasNotificationPermission()) {
                        if (fragment.hasNotificationPermission() && fragment.permissionsManager.hasPostNotificationPermission()) {
                            finishFreeTrial(fragment)
                        } else {
                            requestExactAlarmPermission(fragment)
                        }
                    } else {
                        // This is the remaining case: the fragment's check passes but post
                        // permission is missing with an answer other than DECLINE, so only the
                        // settings page can change it.
                        val intent =
                            Intent().apply {
                                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().getPackageName())
                            }
                        fragment.requireContext().startActivity(intent)
                    }
                }
                // Re-enables the button after a short pause to avoid repeated taps
                fragment.lifecycleScope.launch {
                    // The delay runs in the fragment's lifecycle scope, so it is cancelled if that
                    // scope ends before 500 ms.
                    delay(500)
                    fragment.binding.actionButton.isEnabled = true
                }
            }
            else -> {
                // The view model decides whether to navigate, and the dismiss call below runs in
                // either case, after any navigation.
                if (fragment.paywallViewModel.shouldNavigateOnDismiss()) {
                    fragment.findNavController().navigateSafely(2131427577, null)
                }
                fragment.dismiss()
            }
        }
    }
}
