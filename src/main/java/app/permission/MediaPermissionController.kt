/*
 * Works out whether the image picker needs the media-images or storage permission and whether it
 * is held, and keeps that in Compose state. It drives the request flow: checkAndRequest chooses a
 * result from a fresh state, and postResult refreshes the state before handing the result to
 * onResult. The controller observes the activity lifecycle, so returning from the app settings
 * screen opened by openAppSettings posts a final result. The requested and settingsOpened flags
 * carry memory between these calls.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.activity.ComponentActivity as ActivityRef
import androidx.compose.runtime.mutableStateOf
import app.uihelpers.UiHelpers

class MediaPermissionController(
    private val context: Context,
    private val activity: ActivityRef?,
    private val launcher: ActivityResultLauncher<String>?
) : DefaultLifecycleObserver {

    private val state = mutableStateOf(getPermissionState())

    /**
     * Set when a runtime request is launched. Without it, a denial with no rationale cannot be
     * told apart from a permission never asked for.
     */
    private var requested = false

    private var settingsOpened = false

    private var onResult: (PermissionCallback) -> Unit = {}

    init {
        activity?.lifecycle?.addObserver(this)
    }

    fun getPermissionState(): AnimatedArcContent {
        val mode = UiHelpers.getImagePickerMode(context)
        // Only LEGACY_GALLERY mode needs a permission. Any other mode counts as granted.
        val needsPermission = mode == ImagePickerMode.LEGACY_GALLERY

        val permission = when {
            !needsPermission -> null
            // READ_MEDIA_IMAGES applies from API 33; earlier releases use READ_EXTERNAL_STORAGE.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
            else -> Manifest.permission.READ_EXTERNAL_STORAGE
        }

        val granted = permission == null || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        val canRequest = needsPermission && !granted
        // With no activity there is no rationale query, so this is false.
        val shouldShowRationale = canRequest && activity != null && permission != null && activity.shouldShowRequestPermissionRationale(permission)
        // Example: after a request, with the permission denied and no rationale, this is true. The
        // same state before any request gives false, so checkAndRequest launches a request
        // instead.
        val permanentlyDenied = needsPermission && !granted && requested && !shouldShowRationale

        return AnimatedArcContent(mode, needsPermission, granted, canRequest, shouldShowRationale, permanentlyDenied)
    }

    fun postResult(result: PermissionCallback) {
        refreshState()
        onResult(result)
    }

    fun launchRuntimePermissionRequest() {
        val mode = UiHelpers.getImagePickerMode(context)
        val permission = when {
            mode != ImagePickerMode.LEGACY_GALLERY -> null
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
            else -> Manifest.permission.READ_EXTERNAL_STORAGE
        }

        // A mode with no permission to ask for reports GRANTED without launching anything.
        if (permission == null) {
            postResult(PermissionCallbackType.GRANTED)
            return
        }
        requested = true
        // Without a launcher, the result is UNAVAILABLE, although requested is already true.
        launcher?.launch(permission) ?: postResult(PermissionCallbackType.UNAVAILABLE)
    }

    fun openAppSettings() {
        settingsOpened = true
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
    }

    fun refreshState(): AnimatedArcContent {
        state.value = getPermissionState()
        return state.value
    }

    /** [requested] under the name the permission launcher's result callback sets. */
    var hasRequestedPermission: Boolean
        get() = requested
        set(value) { requested = value }

    /** The state read now, for the launcher's result callback. */
    fun permissionStatus(): AnimatedArcContent = refreshState()

    /** The launcher's answer, posted to the listener as [postResult] does. */
    fun onPermissionResult(result: PermissionCallback) = postResult(result)

    fun checkAndRequest() {
        val st = refreshState()

        // The order matters: permanentlyDenied is tested before shouldShowRationale and
        // canRequest, so a permanent denial never triggers another launch.
        when {
            st.isReady -> {
                postResult(PermissionCallbackType.GRANTED)
            }
            st.mode == null -> {
                postResult(PermissionCallbackType.UNSUPPORTED)
            }
            !st.needsPermission -> {
                postResult(PermissionCallbackType.GRANTED)
            }
            st.permanentlyDenied -> {
                postResult(PermissionCallbackType.PERMANENTLY_DENIED)
            }
            st.shouldShowRationale -> {
                // The rationale result carries launchRuntimePermissionRequest as onOk, so the
                // caller can request after showing the rationale.
                postResult(PermissionCallbackError (onOk = ::launchRuntimePermissionRequest))
            }
            st.canRequest -> {
                launchRuntimePermissionRequest()
            }
            else -> {
                postResult(PermissionCallbackType.UNAVAILABLE)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Ordinary resumes only refresh the state and post nothing.
        if (!settingsOpened) {
            refreshState()
            return
        }

        // The flag is cleared first, so only the first resume after opening settings posts a
        // result.
        settingsOpened = false
        val st = refreshState()

        if (st.isReady) {
            postResult(PermissionCallbackType.GRANTED)
        } else if (st.permanentlyDenied) {
            postResult(PermissionCallbackType.PERMANENTLY_DENIED)
        } else {
            // Any state after settings that is neither ready nor permanently denied is reported as
            // UNAVAILABLE.
            postResult(PermissionCallbackType.UNAVAILABLE)
        }
    }
}
