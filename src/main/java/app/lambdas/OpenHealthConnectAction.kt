/*
 * Opens HealthConnectActivity through an activity result launcher when run as a coroutine block.
 * The result goes to the callback the launcher was registered with.
 */
package app.lambdas

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.HealthConnectActivity
import kotlinx.coroutines.CoroutineScope

class OpenHealthConnectAction(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>
):suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val intent = Intent(context, HealthConnectActivity::class.java)
        launcher.launch(intent, null)
    }
}
