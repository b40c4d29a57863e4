package app.launching

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** A screen that owns an activity-result launcher for intents, which the assistant's callbacks launch through. */
interface IntentLauncherHost {
    val launcher: ActivityResultLauncher<Intent>
}
