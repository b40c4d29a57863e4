package app.permission

import android.content.Context
import android.content.Intent
import androidx.health.connect.client.HealthConnectClient
import app.healthconnect.HealthConnectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HealthConnectLauncher (
    private val context: Context,
    val launcher: ComposeUiKt,
) {
    var onResult: ((Any) -> Unit)? = null
    var onError: ((Any) -> Unit)? = null

    init {
        // Launcher results are routed to whichever onResult was stored by the most recent
        // requestPermissions call.
        launcher.callback = { result ->
            onResult?.invoke(result)
        }
    }

    fun openProviderSettings() {
        val intent = Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
        // Set, not added, so this replaces any other flags and allows starting from a non-Activity
        // context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun requestPermissions(
        permissions: Set<String>,
        onResult: (Any) -> Unit,
        onError: ((Any) -> Unit)?
    ) {
        // Stored before the SDK check so a later launcher callback reaches this caller.
        this.onResult = onResult
        this.onError = onError

        // Unavailable SDK and provider-update statuses resolve synchronously; only an available
        // SDK creates a client.
        when (HealthConnectClient.getSdkStatus(context)) {
            HealthConnectClient.SDK_UNAVAILABLE -> onResult(HealthConnectResult.Unavailable)
            HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> onResult(HealthConnectResult.UpdateRequired)
            else -> {
                val client = HealthConnectClient.getOrCreate(context)
                // A new Main scope per call is not tied to any lifecycle, so the request can
                // outlive its screen.
                CoroutineScope(Dispatchers.Main).launch {
                    HealthConnectPermissionRequest(
                        client,
                        permissions,
                        onResult,
                        this@HealthConnectLauncher
                    ).request()
                }
            }
        }
    }

    /**
     * Asks for the Health Connect read [permissions] (the plan screen passes FilterSets'), with no
     * error callback: [requestPermissions] under the name PermissionRequestLambda calls.
     */
    fun requestHealthConnectReadState(permissions: Set<String>, onResult: (Any) -> Unit) =
        requestPermissions(permissions, onResult, null)

    /**
     * [requestPermissions] in the form HealthConnectPermissionHandler calls it, whose third argument is a
     * check over a permission set (DispatchLambda kinds 19/20); guess: it is kept as the [onError] callback.
     */
    @JvmName("requestPermissionsWithCheck")
    fun requestPermissions(permissions: Set<String>, onResult: (Any) -> Unit, onError: (Any?) -> Any?) =
        requestPermissions(permissions, onResult, { error: Any -> onError(error); Unit })
}
