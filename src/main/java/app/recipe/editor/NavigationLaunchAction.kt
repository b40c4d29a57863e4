/*
 * A no-argument callback that runs one of several launches, chosen by a case index fixed at
 * construction. popupState holds a different payload for each case: a HealthConnectHolder for case
 * 1, a nullable User for cases 5 and 6, and a flag that cases 0, 2 to 4 and the fallback set to
 * false before launching. Most branches start their screen through the shared result launcher. The
 * paywall path and the Health Connect error toasts do not use it.
 */
package app.recipe.editor

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.health.connect.client.HealthConnectClient
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity
import app.measurement.FeatureProvider
import app.permission.HealthConnectHolder
import app.permission.PayWallLauncher

class NavigationLaunchAction(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, *>,
    private val popupState: MutableState<Any?>,
    private val caseIndex: Int
) : () -> Unit {
    /**
     * This secondary constructor takes the state before the launcher and always uses case index 1,
     * the Health Connect branch.
     */
    constructor(
        context: Context,
        popupState: MutableState<Any?>,
        launcher: ManagedActivityResultLauncher<Intent, *>
    ) : this(context, launcher, popupState, 1)

    override fun invoke() {
        when (caseIndex) {
            // Opens the Health Connect settings when the provider app is available
            1 -> {
                val settingsIntent = Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
                // The cast fails at runtime if popupState holds null or anything other than a
                // HealthConnectHolder.
                val healthConnectManager = popupState.value as HealthConnectHolder
                // The status is checked with the holder's context rather than this action's
                // context, and the provider package is named explicitly.
                val status = HealthConnectClient.getSdkStatus(healthConnectManager.context, "com.google.android.apps.healthdata")
                // Each known SDK status maps to a Response. Any status other than the three listed
                // becomes UnknownError.
                val result = when (status) {
                    HealthConnectClient.SDK_AVAILABLE -> Response.Success(true)
                    HealthConnectClient.SDK_UNAVAILABLE -> Response.Error(Failure.HealthConnectSDKUnavailable())
                    HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> Response.Error(Failure.HealthConnectSDKUnavailableProviderUpdateError())
                    else -> Response.Error(Failure.UnknownError())
                }
                if (result is Response.Success) {
                    launcher.launch(settingsIntent, null)
                } else if (result is Response.Error) {
                    // Only the two Health Connect failures show a short toast, since 0 is
                    // Toast.LENGTH_SHORT. An UnknownError shows nothing and launches nothing.
                    when (result.failure) {
                        is Failure.HealthConnectSDKUnavailable -> Toast.makeText(context, context.getString(R.string.health_connect_must_be_installed_and_enabled), 0).show()
                        is Failure.HealthConnectSDKUnavailableProviderUpdateError -> Toast.makeText(context, context.getString(R.string.health_connect_must_be_enabled), 0).show()
                        else -> {}
                    }
                }
            }
            0 -> {
                popupState.value = false
                launcher.launch(Intent(context, CameraDefaultActivity::class.java), null)
            }
            // Cases 2, 3 and 4 behave identically: they close the popup and open the onboarding
            // screen with the extra intent flag.
            2, 3, 4 -> {
                popupState.value = false
                val intent = Intent(context, OnBoardingActivity::class.java).addFlags(16777216)
                launcher.launch(intent, null)
            }
            5 -> {
                // A null user is treated like a premium user and goes straight to the calorie and
                // macro screen. A non-premium user gets the paywall with the same source string as
                // in case 6.
                val user = popupState.value as User?
                if (user == null || user.isPremium) {
                    launcher.launch(FeatureProvider.createCalorieMacrosIntent(context), null)
                } else {
                    PayWallLauncher.openPayWall(context, "CALORIES_AND_MACROS_SETTINGS")
                }
            }
            // This is the same premium gate as case 5. The only difference is that the intent
            // carries an open launch mode and the macro settings target.
            6 -> {
                val user = popupState.value as User?
                if (user == null || user.isPremium) {
                    launcher.launch(FeatureProvider.createCalorieMacrosIntent(context, "launch_mode_open", "macroSettings"), null)
                } else {
                    PayWallLauncher.openPayWall(context, "CALORIES_AND_MACROS_SETTINGS")
                }
            }
            else -> {
                // Any index outside 0 to 6, including negative ones, falls back to the camera
                // launch of case 0.
                popupState.value = false
                launcher.launch(Intent(context, CameraDefaultActivity::class.java), null)
            }
        }
    }
}
