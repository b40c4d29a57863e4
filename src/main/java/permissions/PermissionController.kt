package permissions

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

/**
 * One runtime permission request of a composable (app.time's rememberPermissionLauncher): [launcher]
 * asks the system, and the user's answer goes to [onPermissionResult].
 */
class PermissionController(
    val context: Context,
    val activity: AppCompatActivity?,
    val launcher: ActivityResultLauncher<String>,
) {
    /** What the screen does with the answer (true when granted); rememberPermissionLauncher keeps it current. */
    var onPermissionResult: (Boolean) -> Unit = {}
}
