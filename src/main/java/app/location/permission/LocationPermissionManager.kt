/*
 * Tracks the app's location permission as observable Compose state and runs the request flow
 * around it. refreshStatus reads the coarse and fine grants, maps them to a
 * LocationPermissionStatus, stores it in statusState and fires onStatusChanged only when the value
 * changes. requestPermission calls refreshStatus first, then either reports a grant, launches the
 * system prompt through the launcher, or asks the caller to show a settings dialog. The manager
 * observes the activity lifecycle from init until release, and onResume re-checks the grant after
 * the settings screen that onDialogAction opens. The hasRequested, requestAttempted and
 * returnedFromSettings flags carry state between these calls.
 */
package app.location.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.location.LocationPermissionStatus
import app.ui.DispatchLambda
import app.calorie.macros.DialogDismissAction as DismissAction

/**
 * A null activity disables lifecycle observing, and makes every rationale check read as false.
 */
class LocationPermissionManager(
    private val context: Context,
    private val activity: ComponentActivity?,
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>>,
    initialPermissionStatus: LocationPermissionStatus
) : DefaultLifecycleObserver {

    /**
     * Seeded with the caller's status, then at once overwritten by the refreshStatus call in init.
     */
    val statusState = mutableStateOf(initialPermissionStatus)

    /**
     * True unless the seed was UNREQUESTED, and set true on each launch; it decides whether an
     * ungranted state resolves to DENIED or UNREQUESTED.
     */
    var hasRequested =
        initialPermissionStatus != LocationPermissionStatus.UNREQUESTED
    /**
     * Set on each launch and cleared whenever a grant is seen, so together with hasRequested it
     * marks a refusal that came after a prompt made by this manager.
     */
    var requestAttempted = false
    /**
     * Set by OPEN_SETTINGS and consumed by the next onResume.
     */
    private var returnedFromSettings = false

    /**
     * Defaults only; rememberLocationPermissionManager replaces all three on every composition,
     * but only after the constructor, so a status change found in init goes to these defaults.
     */
    var onStatusChanged: (LocationPermissionStatus) -> Unit = { DispatchLambda(23).invoke(it) }
    var onPermissionGranted: () -> Unit = { DismissAction(8).invoke() }
    var onProceedWithoutPermission: () -> Unit = { DismissAction(9).invoke() }

    init {
        // Registration must be undone by release, or the activity keeps this manager alive.
        activity?.lifecycle?.addObserver(this)
        refreshStatus()
    }

    fun onDialogAction(action: LocationAction) {
        when (action) {
            LocationAction.OPEN_SETTINGS -> {
                // Set before leaving so the onResume that follows the return from settings sees
                // it.
                returnedFromSettings = true

                val intent = Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.packageName, null),
                ).apply {
                    // Needed because context may not be an activity, and starting an activity from
                    // another kind of context requires a new task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                context.startActivity(intent)
            }
            LocationAction.SKIP -> {
                Log.d(TAG, "Dialog action -> skip, proceeding without location permission")
                onProceedWithoutPermission()
            }
            // DISMISS does nothing; the dialog itself must close.
            LocationAction.DISMISS -> Unit
        }
    }

    /**
     * Example: coarse granted but fine refused gives COARSE; neither granted gives DENIED, which
     * the check below turns into UNREQUESTED if no request was ever made.
     */
    fun refreshStatus(): LocationPermissionStatus {
        val previousStatus = statusState.value
        var permissionStatus = when {
            // FINE needs both grants, since fine location is checked only together with coarse.
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED -> LocationPermissionStatus.FINE
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED -> LocationPermissionStatus.COARSE
            else -> LocationPermissionStatus.DENIED
        }
        // Without a grant, tell a refused request apart from one never made
        if (!permissionStatus.isPermissionGranted()) {
            permissionStatus = if (hasRequested) {
                LocationPermissionStatus.DENIED
            } else {
                LocationPermissionStatus.UNREQUESTED
            }
        }

        Log.d(
            TAG,
            "Permission check -> previous=$previousStatus, resolved=$permissionStatus, requestedBefore=$hasRequested, attemptedSinceGrant=$requestAttempted",
        )

        // Comparing first keeps onStatusChanged from firing when a check finds nothing new.
        if (statusState.value != permissionStatus) {
            statusState.value = permissionStatus
            onStatusChanged(permissionStatus)
        }

        if (permissionStatus.isPermissionGranted()) {
            requestAttempted = false
        }

        return permissionStatus
    }

    /**
     * The grant decision itself arrives later through the launcher's result callback, not through
     * this return value.
     */
    fun requestPermission(): LocationRequestResult {
        val permissionStatus = refreshStatus()
        if (permissionStatus.isPermissionGranted()) {
            onPermissionGranted()
            return LocationRequestResult.GRANTED
        }

        // Both flags are needed, so the first tap on a manager always launches the prompt, even
        // when the seed was DENIED.
        val wasRequestedBefore = requestAttempted && hasRequested
        // No permission needing a rationale after a refusal is taken as a permanent denial; with a
        // null activity every check is false, so any second refusal leads to the settings dialog.
        val shouldShowSettingsDialog = wasRequestedBefore &&
            !LOCATION_PERMISSIONS.any { permission ->
                activity?.shouldShowRequestPermissionRationale(permission) == true
            }

        return if (shouldShowSettingsDialog) {
            Log.d(TAG, "Request action -> permanently denied, showing settings dialog")
            LocationRequestResult.SHOW_SETTINGS_DIALOG
        } else {
            // Flags are set before launch so a refresh during the prompt resolves a refusal as
            // DENIED.
            hasRequested = true
            requestAttempted = true
            Log.d(TAG, "Request action -> launching runtime permission request")
            requestPermissionLauncher.launch(LOCATION_PERMISSIONS)
            LocationRequestResult.REQUESTED
        }
    }

    /**
     * The flag is copied and cleared before refreshing so one trip to settings is counted once;
     * the refresh runs on every resume, so grants made elsewhere still update statusState, but
     * onPermissionGranted fires only after settings.
     */
    override fun onResume(owner: LifecycleOwner) {
        val wasReturnedFromSettings = returnedFromSettings
        returnedFromSettings = false

        val permissionStatus = refreshStatus()
        if (wasReturnedFromSettings && permissionStatus.isPermissionGranted()) {
            onPermissionGranted()
        }
    }

    /**
     * Stops following the activity's lifecycle (undoes the registration made in init); the
     * composition's effect calls it when the manager changes or leaves.
     */
    fun release() {
        activity?.lifecycle?.removeObserver(this)
    }

    companion object {
        private const val TAG = "LocationPermissionManager"
    }
}
