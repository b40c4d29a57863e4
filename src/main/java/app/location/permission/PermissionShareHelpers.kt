/*
 * Compose helpers that build and keep the location permission manager across recompositions, plus
 * small back-stack extensions on MutableList and builders for share links and share texts.
 * rememberLocationPermissionManager makes the launcher first, then one manager per context,
 * activity and launcher. On each composition it copies the latest callbacks onto the manager and
 * publishes it in a state holder handed to the launcher's result handler. The share helpers choose
 * a path suffix and message string by ShareTarget kind and join them to a root string resource.
 */
package app.location.permission

import android.Manifest
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import app.location.LocationPermissionStatus
import app.format.ToastController
import extensions.findActivity
import app.ui.lambdas.ActionDispatcher
import app.ui.lambdas.StateUpdateLambda

/**
 * A new ShareDispatcher is built only when context or toast changes.
 */
@Composable
fun rememberLocationState(toast: ToastController): ShareDispatcher {
    val context = LocalContext.current

    return remember(context, toast) {
        ShareDispatcher(context, toast)
    }
}

@Composable
fun rememberLocationPermissionManager(
    initialPermissionStatus: LocationPermissionStatus,
    onPermissionStatusChanged: (LocationPermissionStatus) -> Unit,
    onPermissionGranted: () -> Unit,
    onProceedWithoutPermission: () -> Unit,
): LocationPermissionManager {
    val context = LocalContext.current
    val activity = remember(context) { context.findActivity() }
    // rememberUpdatedState keeps the newest lambdas without rebuilding the manager.
    val currentOnPermissionStatusChanged = rememberUpdatedState(onPermissionStatusChanged)
    val currentOnPermissionGranted = rememberUpdatedState(onPermissionGranted)
    val currentOnProceedWithoutPermission = rememberUpdatedState(onProceedWithoutPermission)
    // The launcher must exist before the manager, which takes it, so the result handler reaches
    // the manager through this holder.
    val latestManager = remember { mutableStateOf<Any?>(null) }
    val onPermissionResult = remember { StateUpdateLambda(latestManager, 25) }
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        { onPermissionResult(it) }
    )
    // initialPermissionStatus is not a key, so later changes to it have no effect on an existing
    // manager.
    val manager = remember(context, activity, permissionLauncher) {
        LocationPermissionManager(
            context = context,
            activity = activity,
            requestPermissionLauncher = permissionLauncher,
            initialPermissionStatus = initialPermissionStatus,
        )
    }

    // Runs on every composition, replacing the defaults the constructor set.
    manager.onStatusChanged = currentOnPermissionStatusChanged.value
    manager.onPermissionGranted = currentOnPermissionGranted.value
    manager.onProceedWithoutPermission = currentOnProceedWithoutPermission.value
    latestManager.value = manager

    val lifecycleEffect = remember(manager) { ActionDispatcher(manager, 21) }
    // Keyed on manager, so the effect is disposed and run again whenever a new manager is built.
    DisposableEffect(manager) { lifecycleEffect(this) as DisposableEffectResult }

    return manager
}

/**
 * Never pops the root: [A, B] becomes [A], while [A] or an empty list stays as it is and onBack
 * runs.
 */
fun <T> MutableList<T>.popOrBack(onBack: () -> Unit) {
    if (size > 1) {
        removeLast()
    } else {
        onBack()
    }
}

/**
 * Same rule without a fallback: a list of one or zero entries is left unchanged.
 */
fun <T> MutableList<T>.popIfNotLast() {
    if (size > 1) {
        removeLast()
    }
}

/** Opens [entry] on top of the back stack. */
fun <T> MutableList<T>.push(entry: T) {
    add(entry)
}

/** Removes the top entry (none on an empty stack) and returns it. */
fun <T> MutableList<T>.pop(): T? = removeLastOrNull()

/** The top entry, or null on an empty stack; read only, so it can be observed in snapshotFlow. */
val <T> List<T>.current: T?
    get() = lastOrNull()

/** The top entry without removing it (same as [current]); null on an empty stack. */
fun <T> List<T>.popTop(): T? = lastOrNull()

/**
 * The when has no else, so it compiles only while these five kinds cover every ShareTarget; a new
 * kind must be added here.
 */
fun ShareTarget.shareTypeName(): String {
    return when (this) {
        is ShareSheetIds -> "post"
        is ProfileShareTarget -> "profile"
        is GroupShareTarget -> "group"
        is CommentShareTarget -> "comment"
        is LinkShareTarget -> "link"
    }
}

fun Context.buildShareLink(target: ShareTarget): String {
    // The suffix is appended with no separator, for example root followed by "profile/42" for
    // profile id 42.
    val root = getString(2132084514)
    // LinkShareTarget leaves early with its value as is, without the root.
    val suffix = when (target) {
        is ShareSheetIds -> "post/${target.postId}?g=${target.groupId}"
        is ProfileShareTarget -> "profile/${target.profileId}"
        is GroupShareTarget -> "group/${target.groupId}"
        // Guess: a comment opens its post at the comment, as the post deep link's target id does.
        is CommentShareTarget -> "post/${target.postId}?c=${target.commentId}"
        is LinkShareTarget -> return target.value
    }
    return root + suffix
}

/**
 * Each message is a string resource followed by the link; post and comment share one resource, and
 * a bare link gets no text.
 */
fun Context.buildShareMessage(target: ShareTarget): String {
    return when (target) {
        is ProfileShareTarget -> {
            // The profile name is passed as a format argument to the string resource.
            getString(2132087847, target.profileName) + buildShareLink(target)
        }

        is GroupShareTarget ->
            getString(2132087841, target.groupName) + buildShareLink(target)
        is ShareSheetIds ->
            getString(2132087845) + buildShareLink(target)
        is CommentShareTarget ->
            getString(2132087845) + buildShareLink(target)
        is LinkShareTarget -> buildShareLink(target)
    }
}

/**
 * UNREQUESTED and DENIED both count as not granted.
 */
internal fun LocationPermissionStatus.isPermissionGranted(): Boolean =
    this == LocationPermissionStatus.FINE || this == LocationPermissionStatus.COARSE

/**
 * Fine and coarse are always asked for together; the same array feeds the launcher and the
 * rationale checks.
 */
internal val LOCATION_PERMISSIONS = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
)
