/*
 * A suspend function object that, when invoked, opens HealthConnectActivity through the given
 * launcher with custom enter and exit animations.
 */
package app.ui.callbacks2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.HealthConnectActivity
import kotlinx.coroutines.CoroutineScope

internal class HealthConnectLauncherLambda(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val options = ActivityOptionsCompat.makeCustomAnimation(context, com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim, com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
        val intent = Intent(context, HealthConnectActivity::class.java)
        intent.putExtra("CUSTOM_ANIMATION", true)
        // The animations travel in options, and the activity's result comes back through the
        // launcher's own callback.
        launcher.launch(intent, options)
    }
}
