/*
 * Decides whether resultState should signal a permission prompt. If Health Connect is missing, or
 * permissions are absent and the view model does not skip the prompt, the stored post-notification
 * status picks the result. If both checks pass, the result is false. If permissions are absent but
 * skipped, resultState is not touched.
 */
package app.meal.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import bundles.BundleUtils
import app.migrations.AppPreferences
import app.permission.hasHealthConnectPermissions
import app.permission.isHealthConnectInstalled
import app.plan.coroutines.PlanViewModel
import java.util.Locale
import kotlinx.coroutines.delay
import coach.setBooleanState

internal suspend fun PermissionStatusLambda(
    context: Context,
    viewModel: PlanViewModel,
    permission: AppPreferences,
    lifecycle: Lifecycle,
    resultState: MutableState<Boolean>,
    planState: MutableState<ChartEventHandler>,
) {
    val healthConnectInstalled = context.isHealthConnectInstalled()
    val hasHealthConnectPermissions = context.hasHealthConnectPermissions()
    if (
        !healthConnectInstalled ||
        (!hasHealthConnectPermissions && !viewModel.skipPermissionPrompt)
    ) {
        val status =
            permission.getPostNotificationStatus()
                ?.uppercase(Locale.ROOT)
        // The check ignores case, so a stored status of GRANTED in any case is rewritten to
        // DECLINE before the status is read again below.
        if (status == "GRANTED") {
            permission.setPostNotificationStatus(
                "DECLINE")
        }
        when (permission.getPostNotificationStatus()) {
            "DECLINE" -> {
                setBooleanState(resultState, true)
            }

            "PERSISTENT_DECLINE", "GRANTED" -> {
                setBooleanState(resultState, false)
            }

            // With no stored status, it waits 2400 ms and then prompts only if the screen is
            // resumed, more than 300000 ms have passed since the last check, and the tutorial is
            // done; a check 240000 ms ago gives no prompt.
            null -> {
                setBooleanState(resultState, false)
                delay(2400)
                val shouldPrompt =
                    lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                        BundleUtils.currentTimeMillis() - viewModel.lastPermissionCheckMillis > 5 * 60 * 1000 &&
                        planState.value.isTutorialTallariaDone()
                if (shouldPrompt) {
                    viewModel.lastPermissionCheckMillis = BundleUtils.currentTimeMillis()
                    setBooleanState(resultState, true)
                }
            }

            else -> {
                setBooleanState(resultState, false)
            }
        }
        return
    }

    if (healthConnectInstalled && hasHealthConnectPermissions) {
        setBooleanState(resultState, false)
    }
}
