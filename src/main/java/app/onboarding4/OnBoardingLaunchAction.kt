/*
 * Wraps a stored intent in a one-argument callback that, in every variant, starts launchIntent
 * through the activity's notificationPermissionLauncher; the argument is cast to Intent but not
 * otherwise used.
 */
package app.onboarding4

import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity

/**
 * Launches [launchIntent] through the activity's result launcher.
 */
class OnBoardingLaunchAction(
    val activity: OnBoardingActivity,
    val launchIntent: Intent,
    val variant: Int
) : Function1<Any?, Any?> {
    override fun invoke(intent: Any?): Any? {
        intent as Intent
        when (variant) {
            0 -> activity.notificationPermissionLauncher.launch(launchIntent, null)
            else -> {
                activity.notificationPermissionLauncher.launch(launchIntent, null)
            }
        }
        return Unit
    }
}
