package coachui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity

/**
 * Opens the camera for the coach's next message (the chat's action menu, beside [launchGallery]).
 * Guess: as the app's other photo buttons do, the camera is its own camera screen
 * (CameraDefaultActivity), started for its result through [launcher].
 */
fun launchCamera(context: Context, launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(Intent(context, CameraDefaultActivity::class.java))
}
