/*
 * Waits 500 ms and then starts HealthConnectActivity for a result, as a suspend function value
 * that takes a scope.
 */
package app.ui.callbacks3

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.HealthConnectActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HealthConnectLauncher(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is ignored, and delay is cancellable, so cancelling the caller before
     * 500 ms elapse skips the launch.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        val intent = Intent(context, HealthConnectActivity::class.java).apply {
            putExtra("ARGS_IS_FROM_LEVEL_EXERCISE_FRAGMENT", true)
        }
        // The activity's result is delivered to whatever callback the launcher was registered
        // with.
        launcher.launch(intent)
    }
}
